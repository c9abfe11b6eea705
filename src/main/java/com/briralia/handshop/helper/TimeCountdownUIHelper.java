/*
 * Drives countdown updates for registered views from one background thread, about once per second.
 * Items go into a copy-on-write list, and adding one starts the thread unless it is already
 * running. On each tick the thread reads each item's remaining time, posts an onTimeChange call to
 * the Android main thread through RxJava, and drops items whose time has gone negative. The thread
 * ends when the list is empty or the thread is interrupted. After a normal end it restarts itself
 * if items were added in the meantime.
 */
package com.briralia.handshop.helper;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.briralia.handshop.http.BaseObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.CopyOnWriteArrayList;

public class TimeCountdownUIHelper {

    public final static String TAG = "TimeCountdownUIHelper";
    
    /**
     * Copy-on-write lets the worker thread iterate while UI code adds or removes items, and a
     * removal made inside updateItems' loop does not disturb the iteration in progress.
     */
    private CopyOnWriteArrayList<TimeCutDownView> taskList = new CopyOnWriteArrayList<>();

    private UIHandler uiHandler;
    
    private static TimeCountdownUIHelper timeCountdownUIHelper;

    private RunningThread runningThread;

    /**
     * Set by start and cleared when the worker ends or stopRun runs; start checks it so it does
     * not create a second worker while one is looping.
     */
    private boolean isRunning = false;

    private TimeCountdownUIHelper(){}
    
    /**
     * Sleep between ticks in milliseconds.
     */
    private int interval = 1000;

    /**
     * Creates the shared instance lazily on the first call.
     */
    public static TimeCountdownUIHelper getInstance(){
        if (timeCountdownUIHelper == null){
            timeCountdownUIHelper = new TimeCountdownUIHelper();
        }
        return timeCountdownUIHelper;
    }
    
    /**
     * The contains check ignores duplicates, but start is called either way, so re-adding an item
     * also revives a stopped worker.
     */
    public void addTimeCutDownItem(TimeCutDownView item){
        if (!taskList.contains(item)){
            taskList.add(item);
        }
        start();
    }
    
    public void removeTimeCutDownItem(TimeCutDownView item){
        if (item != null){
            if (taskList.contains(item)){
                taskList.remove(item);
            }
        }
    }
    
    /**
     * Synchronized so checking and setting isRunning and creating the worker happen as one step
     * against the restart decision in the worker's finally block.
     */
    public synchronized void start(){
        if (isRunning){
            return;
        }
        isRunning = true;
        runningThread = new RunningThread();
        runningThread.start();
    }
    
    /**
     * Interrupting breaks the worker out of its sleep with an exception, so its finally block sees
     * finished as false and does not restart. The items stay in the list for the next start.
     */
    public void stopRun(){
        if (isRunning){
            isRunning = false;
            runningThread.interrupt();
        }
    }
    
    class RunningThread extends Thread{

        @Override
        public void run() {
            boolean finished = false;
            try {
                while (taskList.size() > 0){
                    updateItems();
                    Thread.sleep(interval);
                }
                finished = true;
            }catch (Exception e){
                e.printStackTrace();
            }finally {
                // Holding the same lock as start matters here. If an item is added after the loop
                // saw an empty list but before isRunning is cleared, its start call returns early.
                // The restart below then keeps that item from being left with no worker.
                synchronized (TimeCountdownUIHelper.this) {
                    isRunning = false;
                    if (finished && taskList.size() > 0) {
                        TimeCountdownUIHelper.this.start();
                    }
                }
            }
            
        }

        private void updateItems() {
            try {
                for (TimeCutDownView item : taskList){
                    // The emitted value is not used; fire reads the remaining time again on the
                    // main thread and clamps negatives to 0.
                    Observable.just(item.getRemainingTime())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BaseObserver<Long>() {


                                @Override
                                protected void fire(Long aLong) throws Exception {

                                    item.onTimeChange(item.getRemainingTime() >= 0 ? item.getRemainingTime() : 0);
                                }

                                @Override
                                public void onError(int code, String error) {
                                    super.onError(code, error);

                                }

                            });

                    // Removal comes after the update is posted, so an item whose time fell below
                    // zero still gets one clamped call of 0.
                    if (item.getRemainingTime() < 0){
                        taskList.remove(item);
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
    
    protected UIHandler getUiHandler(){
        if (uiHandler == null){
            uiHandler = new UIHandler();
        }
        
        return uiHandler;
    }

    /**
     * getRemainingTime is read both on the worker thread and on the main thread, and a negative
     * value ends that item's countdown.
     */
    public interface TimeCutDownView{
        void onTimeChange(long time);
        
        long getRemainingTime();
        
    }
    
    private static class UIHandler extends Handler{

        public UIHandler(){
            super(Looper.getMainLooper());
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

}
