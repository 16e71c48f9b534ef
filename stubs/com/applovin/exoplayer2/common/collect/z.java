// Stand-in for the AppLovin SDK's interface z (no served AppLovin version holds it): the one
// method that z$_CC calls.
package com.applovin.exoplayer2.common.collect;

import java.util.Collection;

public interface z<K, V> {
    Collection<V> j(Object o);
}
