package GalleLix;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

/**
 * Test helper: runs the console setup as its own process, as the README starts it, with
 * user.home pointed at a test folder. Setup reads one line per read call, so each line is sent
 * only after the output of the one before has reached the next prompt, as a person types.
 */
class SetupSession
{
  Process m_Process;
  OutputStream m_In;
  final StringBuffer m_Out = new StringBuffer();

  SetupSession(File Home, String... Args) throws Exception
  {
    String[] Command = new String[5 + Args.length];
    Command[0] = new File(System.getProperty("java.home"), "bin/java").getPath();
    Command[1] = "-Duser.home=" + Home.getPath();
    Command[2] = "-cp";
    Command[3] = "target/classes";
    Command[4] = "GalleLix.Setup";
    System.arraycopy(Args, 0, Command, 5, Args.length);
    m_Process = new ProcessBuilder(Command).redirectErrorStream(true).start();
    m_In = m_Process.getOutputStream();
    final InputStream Out = m_Process.getInputStream();
    Thread Reader = new Thread(() ->
    {
      try
      {
        int c;
        while ((c = Out.read()) != -1) m_Out.append((char)c);
      }
      catch (Exception e) { }
    });
    Reader.setDaemon(true);
    Reader.start();
    Settle(0);
  }

  /**
   * Setup waits for input only after a prompt: a question ending in ": " or "? ", a "Hit ENTER"
   * line, or the request for a new logon/logoff sequence.
   */
  static final Pattern PROMPT = Pattern.compile("(: |\\? |continue\\.{1,3}\n|new log(on|off) sequence: \n)\\z");

  /**
   * Waits until new output ends at a prompt and rests there (or the process ended).
   */
  void Settle(int nSeen) throws Exception
  {
    long lEnd = System.currentTimeMillis() + 10000;
    int nLast = -1;
    while (System.currentTimeMillis() < lEnd)
    {
      Thread.sleep(20);
      int nNow = m_Out.length();
      if (nNow == nLast && (!m_Process.isAlive()
          || nNow > nSeen && PROMPT.matcher(Plain(m_Out.substring(Math.max(nSeen, nNow - 200)))).find())) return;
      nLast = nNow;
    }
  }

  /**
   * Types the lines one after the other and returns what Setup printed in answer, without colour
   * codes.
   */
  String Type(String... Lines) throws Exception
  {
    int nStart = m_Out.length();
    for (String szLine : Lines)
    {
      int nSeen = m_Out.length();
      m_In.write((szLine + "\n").getBytes());
      m_In.flush();
      Settle(nSeen);
    }
    return Plain(m_Out.substring(nStart));
  }

  /**
   * Waits for the end of the process and returns its exit code.
   */
  int ExitCode() throws Exception
  {
    if (!m_Process.waitFor(10, TimeUnit.SECONDS)) m_Process.destroyForcibly();
    return m_Process.waitFor();
  }

  String Output()
  {
    return Plain(m_Out.toString());
  }

  static String Plain(String szText)
  {
    return szText.replaceAll("\u001b\\[[0-9;]*m", "");
  }
}
