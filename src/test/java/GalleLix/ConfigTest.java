package GalleLix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The window program as Config joins it, on configuration folders made by the tests.
 */
public class ConfigTest
{
  @Rule
  public TemporaryFolder m_Folder = new TemporaryFolder();

  @After
  public void CloseWindows() throws Exception
  {
    ConfigHarness.DisposeAll();
  }

  /**
   * An empty folder: the logon dialog, then the window with its seven reiters; Save writes the
   * three files and the title loses its mark.
   */
  @Test
  public void StartsOnEmptyFolderAndSaves() throws Exception
  {
    File Home = m_Folder.getRoot();
    ConfigHarness.Start(Home);
    final Config Window = ConfigHarness.LogOn("");
    assertEquals(7, Window.m_MultiPanel.m_ReiterPanel.m_nReiters);
    assertTrue(Window.getTitle(), Window.getTitle().endsWith("tcajdbc.slc *"));
    ConfigHarness.OnEdt(() -> { Window.SavePressed(); });
    assertTrue(Window.getTitle(), Window.getTitle().endsWith("tcajdbc.slc"));
    assertTrue(new File(Home, "tcaccess.cfg").isFile());
    assertTrue(new File(Home, "tcajdbc.slc").isFile());
    assertTrue(new File(Home, "tcajdbc.ini").isFile());
  }
}
