package com.cq.xiangwan.mvp.fragment.contract;

/**
 * 空合约 1
 */

public interface EmptyContractOne {}
