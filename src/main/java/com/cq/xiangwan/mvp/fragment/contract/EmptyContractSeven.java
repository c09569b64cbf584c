package com.cq.xiangwan.mvp.fragment.contract;

/**
 * 空合约 7
 */

public interface EmptyContractSeven {}
