package com.cq.xiangwan.mvp.fragment.contract;

/**
 * 空合约 2
 */

public interface EmptyContractTwo {}
