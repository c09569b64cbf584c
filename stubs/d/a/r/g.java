// Shim for io.reactivex.functions.Consumer under its obfuscated name d.a.r.g.
package d.a.r;

import io.reactivex.functions.Consumer;

public interface g<T> extends Consumer<T> {
}
