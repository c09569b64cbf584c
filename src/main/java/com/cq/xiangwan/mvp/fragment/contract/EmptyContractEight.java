package com.cq.xiangwan.mvp.fragment.contract;

/**
 * 空合约 8
 */

public interface EmptyContractEight {}
