package prirenex.twsh.ir;

// The app's newevents module: the modules here use it only as a field type.
public class newevents {
}
