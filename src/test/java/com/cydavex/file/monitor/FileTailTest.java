/*
 * Checks FileTail against real temporary files: lines appended after enabling arrive, an
 * unfinished line waits for its ending, disabling stops delivery, a file created later is read
 * from its start, and the buffer keeps only the newest lines.
 */
package com.cydavex.file.monitor;

import static org.junit.Assert.*;

import java.io.File;
import org.apache.commons.io.FileUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileTailTest {

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private static void append(File file, String text) throws Exception {
    FileUtils.write(file, text, "UTF-8", true);
  }

  // polls up to 5 s for a line
  private static String next(FileTail tail) throws Exception {
    String line;
    // Tries up to 50 times, 100 ms apart, and returns null if nothing arrived.
    for (int i = 0; (line = tail.readLine()) == null && i < 50; i++) {
      Thread.sleep(100);
    }
    return line;
  }

  @Test
  public void followsNewLines() throws Exception {
    File file = folder.newFile();
    append(file, "old\n");
    FileTail tail = new FileTail(file.getPath(), 10);
    tail.setEnabled(true);
    // Waits so the appended text lands after reading begins; "old" is never expected.
    Thread.sleep(500);
    // "\r\n" ends a line like "\n"; "c" has no ending yet, so it is held until "d\n" completes it
    // as "cd".
    append(file, "a\r\nb\nc");
    assertEquals("a", next(tail));
    assertEquals("b", next(tail));
    assertNull(tail.readLine());
    append(file, "d\n");
    assertEquals("cd", next(tail));
    tail.setEnabled(false);
    assertFalse(tail.isEnabled());
    append(file, "e\n");
    // Waits long enough that "e" would have been read had delivery continued.
    Thread.sleep(1500);
    assertNull(tail.readLine());
  }

  @Test
  public void followsFileCreatedLater() throws Exception {
    FileTail tail = new FileTail(folder.getRoot() + "/new", 10);
    tail.setEnabled(true);
    append(new File(tail.getFileName()), "x\n");
    assertEquals("x", next(tail));
  }

  @Test
  public void keepsNewestLines() throws Exception {
    // With a limit of 2 and three lines added, "a" is dropped; the tail is never enabled, so no
    // file is read.
    FileTail tail = new FileTail("any", 2);
    tail.addLine("a");
    tail.addLine("b");
    tail.addLine("c");
    assertEquals("b", tail.readLine());
    assertEquals("c", tail.readLine());
    assertNull(tail.readLine());
  }

}
