package GalleLix;

import java.awt.TextField;
import java.awt.event.KeyEvent;
import java.io.File;

/**
 * Child process for ConfigTest: starts the window program on the folder Args[0] and takes one
 * path that ends it (Args[1]). The program's own exit code comes back; 3 means it did not end,
 * 2 that a window was missing.
 */
class ConfigEnd
{
  public static void main(String[] Args)
  {
    try
    {
      ConfigHarness.Start(new File(Args[0]));
      if (Args[1].equals("LogonEsc"))
      {
        ConfigHarness.Key(ConfigHarness.WaitFor(AdminLogonDialog.class).m_PasswordPanel.m_TextField, KeyEvent.VK_ESCAPE);
      }
      else if (Args[1].equals("SlotExit"))
      {
        ConfigHarness.Push(ConfigHarness.WaitFor(SlotConfigDialog.class).m_ButtonExit);
      }
      else
      {
        Config Window = ConfigHarness.WaitFor(Config.class);
        TextField Field = Window.m_HostPanel.m_TcpIpPanel.m_TextFieldHostAdr;
        ConfigHarness.Type(Field, "x");
        if (Args[1].equals("Exit")) ConfigHarness.Push(Window.m_ButtonBar.m_CancelButton);
        else ConfigHarness.Key(Field, Args[1].equals("Esc") ? KeyEvent.VK_ESCAPE : KeyEvent.VK_ENTER);
      }
      Thread.sleep(10000);
      System.exit(3);
    }
    catch (Throwable e)
    {
      e.printStackTrace();
      System.exit(2);
    }
  }
}
