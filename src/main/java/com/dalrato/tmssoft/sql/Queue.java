package com.dalrato.tmssoft.sql;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Interface for a FIFO queue
 * 
 */
public interface Queue {

	/**
	 * Method to add a element
	 * @param o object to add
	 * @return true if the element was added
	 */
	public boolean add(Object o) throws Exception;	

	/**
	 * method to remove and return the first element of the queue.
	 * @return the first element
	 * @throws NoSuchElementException
	 */
	
	public Object retrieve() throws NoSuchElementException;
	
  /**
   * method to check if the queue has more elements
   * @return true if the queue is not empty
   */
  
	public boolean hasNext();
  
  /**
   * method to clear the queue
   */
  
	public void clear();
  
  /**
   * method to get a iterator
   * @return iterator over the elements
   */
  
	public Iterator iterator();
}
