/*
 * Public interface without members, so implementing it changes no class behavior.
 */
package com.cq.xiangwan.mvp.fragment.contract;

public interface ContractTagN {
}
