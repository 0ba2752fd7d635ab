package com.renlatec.yichengkuaisongdistribution.bean;

import java.util.List;

/**
 * A task the courier has grabbed, with the evaluations given on it.
 */
public class MyApplyTask extends TaskInfo {
    /**
     * There is no setter, so this field is filled only by reflection. Check it for null before
     * use.
     */
    private List<EvaluateBean> evaluate;

    public List<EvaluateBean> getEvaluate() {
        return evaluate;
    }
}
