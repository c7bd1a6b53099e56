/*
 * Contract for a labelled timer with a timeout, enabled flag, count, index, elapsed time and
 * reset.
 */
package com.galnotia.util.timer;

public interface Timer {
  
  public abstract String getLabel();
  
  public abstract void setTimeout(long timeout);
  
  public abstract boolean isEnabled();
  
  public abstract int getCount();
  public abstract int getIndex();
  
  public abstract long getElapsed();
  
  public abstract void reset();
  
}
