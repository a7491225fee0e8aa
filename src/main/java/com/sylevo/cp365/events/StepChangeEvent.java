/*
 * Carries a step count and the date string it belongs to, both set once by the constructor.
 */
package com.sylevo.cp365.events;

/**
 * @className StepChangeEvent
 * @description 步数改变event
 */
public class StepChangeEvent {
    private int stepCount;
    private String stepDate;

    public StepChangeEvent(int stepCount,String stepDate) {
        this.stepCount=stepCount;
        this.stepDate = stepDate;
    }



}
