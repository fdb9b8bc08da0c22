package TcaJdbc;

/**
 * Constants shared by the console setup and the window program.
 */
public class Constants
{
  /**
   * Setup prints this before " by Sample Vendor Corp.", and the Info dialog shows it.
   */
  public static final String COPYRIGHTDATE = "Copyright (c) 2026";
}
