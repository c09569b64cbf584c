/*
 * Empty public interface whose implementers need no overriding methods at all.
 */
package com.cq.xiangwan.mvp.fragment.contract;

public interface ContractTagM {
}
