// Shim for io.reactivex.disposables.Disposable under its obfuscated name d.a.p.b: b() = isDisposed(), c() = dispose().
package d.a.p;

import io.reactivex.disposables.Disposable;

public interface b extends Disposable {

    default boolean b() {
        return isDisposed();
    }

    default void c() {
        dispose();
    }

    static b of(Disposable disposable) {
        return new b() {
            @Override
            public void dispose() {
                disposable.dispose();
            }

            @Override
            public boolean isDisposed() {
                return disposable.isDisposed();
            }
        };
    }
}
