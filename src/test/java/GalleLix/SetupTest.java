package GalleLix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The console setup run as the README starts it, on configuration folders made by the tests.
 */
public class SetupTest
{
  @Rule
  public TemporaryFolder m_Folder = new TemporaryFolder();

  /**
   * An empty folder gets the default slot; a changed value is saved and shown on the next start.
   */
  @Test
  public void SavedValueComesBackOnTheNextStart() throws Exception
  {
    File Home = m_Folder.getRoot();
    SetupSession Session = new SetupSession(Home);
    String szOut = Session.Type("", "1", "2", "host.example", "4", "9");
    assertTrue(szOut, szOut.contains("Host address (host.example)"));
    assertTrue(szOut, szOut.contains("Changes saved."));
    assertEquals(1, Session.ExitCode());
    assertTrue(new File(Home, "tcaccess.cfg").isFile());
    assertTrue(new File(Home, "tcajdbc.slc").isFile());
    assertTrue(new File(Home, "tcajdbc.ini").isFile());

    Session = new SetupSession(Home);
    szOut = Session.Type("", "1");
    assertTrue(szOut, szOut.contains("Host address (host.example)"));
  }
}
