package prirenex.twsh.ir;

// The app's restart module: the modules here use it only as a field type.
public class restart {
}
