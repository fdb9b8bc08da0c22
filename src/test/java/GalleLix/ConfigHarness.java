package GalleLix;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Test helper for the window program: starts it as Config.main does, with user.home pointed at a
 * test folder, on a thread of its own (its dialogs are modal and block that thread), finds its
 * windows and runs code on the event thread. Needs a display (Xvfb in CI).
 */
class ConfigHarness
{
  /**
   * The thread of the last start; DisposeAll lets it run out.
   */
  static Thread s_Main;
  static Robot s_Robot;

  /**
   * Starts the window program with these arguments.
   */
  static void Start(File Home, final String... Args)
  {
    System.setProperty("user.home", Home.getPath());
    Thread Main = new Thread(() -> Config.main(Args), "Config.main");
    Main.setDaemon(true);
    Main.start();
    s_Main = Main;
  }

  /**
   * Waits for a showing window of exactly this class (a Dialog is not a SequenceDialog) and
   * returns it.
   */
  static <T extends Window> T WaitFor(Class<T> Type) throws Exception
  {
    long lEnd = System.currentTimeMillis() + 15000;
    while (System.currentTimeMillis() < lEnd)
    {
      for (Window W : Window.getWindows())
      {
        if (W.getClass() == Type && W.isShowing())
        {
          // The main window is built once the start has run out.
          if (W instanceof Config && s_Main != null) s_Main.join(15000);
          return Type.cast(W);
        }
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
   * The robot that types, and the count of key presses it sent and the event thread has seen
   * since the last key action began.
   */
  static Robot Robot() throws Exception
  {
    if (s_Robot == null)
    {
      s_Robot = new Robot();
      s_Robot.setAutoDelay(15);
      Toolkit.getDefaultToolkit().addAWTEventListener(e ->
      {
        if (e.getID() == KeyEvent.KEY_PRESSED) s_nKeysSeen.incrementAndGet();
      }, AWTEvent.KEY_EVENT_MASK);
    }
    return s_Robot;
  }

  static int s_nKeysSent;
  static final AtomicInteger s_nKeysSeen = new AtomicInteger();

  /**
   * Gives the component the keyboard focus and waits until it has it.
   */
  static void Focus(final Component C) throws Exception
  {
    Robot();
    s_nKeysSent = 0;
    s_nKeysSeen.set(0);
    // Asked once; the focus may take a moment to arrive.
    if (OnEdt(() -> KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner()) != C)
    {
      OnEdt(() -> C.requestFocus());
    }
    long lEnd = System.currentTimeMillis() + 5000;
    while (OnEdt(() -> KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner()) != C)
    {
      if (System.currentTimeMillis() > lEnd) throw new AssertionError("no focus: " + C);
      Thread.sleep(20);
    }
  }

  /**
   * Types the text at the end of the component's text with the keyboard, as a person does.
   */
  static void Type(Component C, String szText) throws Exception
  {
    Focus(C);
    Press(KeyEvent.VK_END);
    for (char c : szText.toCharArray())
    {
      boolean bShift = Character.isUpperCase(c);
      if (bShift) Robot().keyPress(KeyEvent.VK_SHIFT);
      Press(KeyEvent.getExtendedKeyCodeForChar(c));
      if (bShift) Robot().keyRelease(KeyEvent.VK_SHIFT);
      if (bShift) s_nKeysSent++;
    }
    Settle();
  }

  /**
   * Presses one key (Enter, Esc, Down ...) in the component.
   */
  static void Key(Component C, int nKeyCode) throws Exception
  {
    Focus(C);
    Press(nKeyCode);
    Settle();
  }

  static void Press(int nKeyCode) throws Exception
  {
    Robot().keyPress(nKeyCode);
    Robot().keyRelease(nKeyCode);
    s_nKeysSent++;
  }

  /**
   * Presses a button or toggles a checkbox with the space bar, as from the keyboard. (Without a
   * window manager the program may place its windows elsewhere than it believes, so a mouse click
   * at a computed spot could miss.)
   */
  static void Push(Component C) throws Exception
  {
    Key(C, KeyEvent.VK_SPACE);
  }

  /**
   * Selects the reiter (tab) of this number by a mouse press on it, handed to the reiter row.
   */
  static void Reiter(final MultiPanel Panel, final int nReiter) throws Exception
  {
    // The reiters get their places when they are first painted.
    long lEnd = System.currentTimeMillis() + 5000;
    while (OnEdt(() -> Panel.m_ReiterPanel.m_rcReiters[nReiter].isEmpty()))
    {
      if (System.currentTimeMillis() > lEnd) throw new AssertionError("reiter " + nReiter + " not drawn");
      Thread.sleep(50);
    }
    OnEdt(() ->
    {
      Rectangle R = Panel.m_ReiterPanel.m_rcReiters[nReiter];
      Panel.m_ReiterPanel.dispatchEvent(new MouseEvent(Panel.m_ReiterPanel, MouseEvent.MOUSE_PRESSED,
        System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK, R.x + R.width / 2, R.y + R.height / 2, 1, false, MouseEvent.BUTTON1));
    });
    Flush();
  }

  /**
   * Waits until the event thread has seen the key presses sent, then runs the events they caused.
   * (Only presses count: a key that closes a window on its press may see its release get lost.)
   */
  static void Settle() throws Exception
  {
    long lEnd = System.currentTimeMillis() + 5000;
    while (s_nKeysSeen.get() < s_nKeysSent && System.currentTimeMillis() < lEnd)
    {
      Thread.sleep(30);
    }
    Flush();
  }

  /**
   * Releases the keys that end the program: a child process that ends on a key press leaves the
   * key down on the display, and its repeats would reach the next window.
   */
  static void ReleaseKeys() throws Exception
  {
    for (int nKeyCode : new int[] { KeyEvent.VK_SPACE, KeyEvent.VK_ENTER, KeyEvent.VK_ESCAPE })
    {
      Robot().keyRelease(nKeyCode);
    }
  }

  /**
   * Closes every window left by a test, without ending the test JVM, and lets the thread of the
   * last start run out, so that it opens no window in a later test.
   */
  static void DisposeAll() throws Exception
  {
    for (int i = 0; i < 2; i++)
    {
      OnEdt(() ->
      {
        for (Window W : Window.getWindows()) W.dispose();
      });
      if (s_Main != null) s_Main.join(5000);
    }
  }
}
