/*
 * Empty public interface: implementers gain a type but no required methods.
 */
package com.cq.xiangwan.mvp.fragment.contract;

public interface ContractTagB {
}
