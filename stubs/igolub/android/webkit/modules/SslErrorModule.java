// Stand-in for the web-view library's module of this name: only a field type here.
package igolub.android.webkit.modules;

public class SslErrorModule {
}
