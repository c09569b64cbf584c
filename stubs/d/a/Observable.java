// Shim for io.reactivex.Observable as the RxPermissions stand-in returns it: subscribe(..) under its real
// and its obfuscated name b(..), each handing back a d.a.p.b; the work is done by the served rxjava 2.
package d.a;

import d.a.p.b;
import d.a.r.g;

public class Observable<T> {
    private final io.reactivex.Observable<T> source;

    public Observable(io.reactivex.Observable<T> source) {
        this.source = source;
    }

    public b subscribe() {
        return b.of(source.subscribe());
    }

    public b subscribe(g<? super T> onNext) {
        return b.of(source.subscribe(onNext));
    }

    public b b(g<? super T> onNext) {
        return subscribe(onNext);
    }
}
