// Stand-in for the B4A runtime's File: the members that the app calls, on java.io.
package anywheresoftware.b4a.objects.streams;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;

/**
 * Each call goes straight to java.io or java.nio paths under the given folder. Unlike B4A's File,
 * which reads File.DirAssets from the APK assets, this stub treats every dir as a plain folder.
 */
public class File {
    public static String getDirInternal() {
        return BA.applicationContext.getFilesDir().toString();
    }

    public static boolean Exists(String dir, String fileName) {
        return new java.io.File(dir, fileName).exists();
    }

    public static byte[] ReadBytes(String dir, String fileName) throws IOException {
        return Files.readAllBytes(new java.io.File(dir, fileName).toPath());
    }

    public static void WriteBytes(String dir, String fileName, byte[] data) throws IOException {
        Files.write(new java.io.File(dir, fileName).toPath(), data);
    }

    public static boolean Delete(String dir, String fileName) {
        return new java.io.File(dir, fileName).delete();
    }

    public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
        public void InitializeFromBytesArray(byte[] buffer, int start, int length) {
            setObject(new ByteArrayInputStream(buffer, start, length));
        }
    }

    public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
        public void InitializeToBytesArray(int startSize) {
            setObject(new ByteArrayOutputStream(startSize));
        }

        public byte[] ToBytesArray() {
            return ((ByteArrayOutputStream) getObject()).toByteArray();
        }

        public void Close() throws IOException {
            getObject().close();
        }
    }
}
