package prirenex.twsh.ir;

// The app's httputils2service module: the modules here use it only as a field type.
public class httputils2service {
}
