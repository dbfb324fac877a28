import com.cydavex.file.monitor.FileTail;

// prints each line appended to the file given, until stopped
public class Tail {
  public static void main(String[] args) throws Exception {
    FileTail tail = new FileTail(args[0], 1000);
    tail.setEnabled(true);
    for (String line; ; Thread.sleep(100)) {
      while ((line = tail.readLine()) != null) {
        System.out.println(line);
      }
    }
  }
}
