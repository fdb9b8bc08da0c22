package GalleLix;

import java.awt.EventQueue;
import java.awt.Window;
import java.io.File;
import java.util.concurrent.Callable;

/**
 * Test helper for the window program: starts it as Config.main does, with user.home pointed at a
 * test folder, on a thread of its own (its dialogs are modal and block that thread), finds its
 * windows and runs code on the event thread. Needs a display (Xvfb in CI).
 */
class ConfigHarness
{
  /**
   * Starts the window program with these arguments.
   */
  static Thread Start(File Home, final String... Args)
  {
    System.setProperty("user.home", Home.getPath());
    Thread Main = new Thread(() -> Config.main(Args), "Config.main");
    Main.setDaemon(true);
    Main.start();
    return Main;
  }

  /**
   * Waits for a showing window of this class and returns it.
   */
  static <T extends Window> T WaitFor(Class<T> Type) throws Exception
  {
    long lEnd = System.currentTimeMillis() + 15000;
    while (System.currentTimeMillis() < lEnd)
    {
      for (Window W : Window.getWindows())
      {
        if (Type.isInstance(W) && W.isShowing()) return Type.cast(W);
      }
      Thread.sleep(50);
    }
    throw new AssertionError("no " + Type.getSimpleName() + " shown");
  }

  /**
   * Waits until no window of this class is showing any more.
   */
  static void WaitGone(Class<? extends Window> Type) throws Exception
  {
    long lEnd = System.currentTimeMillis() + 15000;
    while (System.currentTimeMillis() < lEnd)
    {
      boolean bShowing = false;
      for (Window W : Window.getWindows())
      {
        bShowing |= Type.isInstance(W) && W.isShowing();
      }
      if (!bShowing) return;
      Thread.sleep(50);
    }
    throw new AssertionError(Type.getSimpleName() + " still shown");
  }

  static void OnEdt(Runnable Code) throws Exception
  {
    EventQueue.invokeAndWait(Code);
  }

  static <T> T OnEdt(final Callable<T> Code) throws Exception
  {
    final Object[] Result = new Object[1];
    EventQueue.invokeAndWait(() ->
    {
      try { Result[0] = Code.call(); } catch (Exception e) { throw new RuntimeException(e); }
    });
    @SuppressWarnings("unchecked") T Value = (T)Result[0];
    return Value;
  }

  /**
   * Runs every event posted so far, so that listeners have seen the changes.
   */
  static void Flush() throws Exception
  {
    OnEdt(() -> { });
    OnEdt(() -> { });
  }

  /**
   * Presses OK in the logon dialog (the password typed first) and returns the main window.
   */
  static Config LogOn(String szPassword) throws Exception
  {
    final AdminLogonDialog Dialog = WaitFor(AdminLogonDialog.class);
    OnEdt(() ->
    {
      Dialog.m_PasswordPanel.m_TextField.setText(szPassword);
      Dialog.OkPressed();
    });
    return WaitFor(Config.class);
  }

  /**
   * Closes every window left by a test, without ending the test JVM.
   */
  static void DisposeAll() throws Exception
  {
    OnEdt(() ->
    {
      for (Window W : Window.getWindows()) W.dispose();
    });
  }
}
