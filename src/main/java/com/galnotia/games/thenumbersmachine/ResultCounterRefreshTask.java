/*
 * Registers the counter's updateTimer when run. setDefaultValue hands this task to
 * runOnUpdateThread, so registration happens on the engine's update thread.
 */
package com.galnotia.games.thenumbersmachine;

import org.andengine.engine.handler.IUpdateHandler;

final class ResultCounterRefreshTask implements Runnable {
    final ResultCounter counter;

    ResultCounterRefreshTask(ResultCounter counter) {
        this.counter = counter;
    }

    @Override
    public final void run() {
        counter.registerUpdateHandler((IUpdateHandler)counter.updateTimer);
    }
}
