package cn.com.qj.bff;

import java.net.Socket;

public class Backend {
    private static Process process;

    public static synchronized void start() throws Exception {
        if (process == null) {
            process = new ProcessBuilder("python3", "stubs/backend.py", "8190")
                    .redirectOutput(ProcessBuilder.Redirect.DISCARD).redirectError(ProcessBuilder.Redirect.DISCARD).start();
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        }
        for (int i = 0; i < 100; i++) {
            try (Socket socket = new Socket("127.0.0.1", 8190)) {
                return;
            } catch (Exception e) {
                Thread.sleep(100);
            }
        }
    }
}
