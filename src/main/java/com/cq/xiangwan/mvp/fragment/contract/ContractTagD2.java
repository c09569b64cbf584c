/*
 * Empty public interface; classes implementing it need no extra methods.
 */
package com.cq.xiangwan.mvp.fragment.contract;

public interface ContractTagD2 {
}
