/*
 * Declares an empty public interface, adding a type but no required behavior.
 */
package com.cq.xiangwan.mvp.fragment.contract;

public interface ContractTagL {
}
