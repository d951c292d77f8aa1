/*
 * Singly linked FIFO queue: add appends a node after last, retrieve unlinks the node at first, and
 * counter tracks the number of elements. For example, after add(a) and add(b), retrieve returns a
 * and first then points at b's node.
 */
package com.dalrato.tmssoft.sql;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Linked FIFO queue
 * 
 */
public class LinkedQueue implements Queue {

	private int counter = 0;
	
	protected ElementWrapper first = null;
	protected ElementWrapper last = null;

	public LinkedQueue() {
		first = null;
	}

	public boolean add(Object o) throws Exception {
		counter++;
		// Compares only with the last element, by reference; an element held earlier in the queue
		// is accepted again.
		if (last == o)
			throw new Exception("Element allready in Queue");
		if (first == null) {
			first = new ElementWrapper();
			last = first;
		}
		else {
			last.next = new ElementWrapper();
			last = last.next;
		}
		last.element = o;
		last.next = null;
		return true;
	}

	public Object retrieve() throws NoSuchElementException {
		if (first == null)
			throw new NoSuchElementException();
		ElementWrapper ret = first;
		first = first.next;
		// Once the queue is empty, last is cleared as well, so the next add starts a new chain
		// through the first == null branch.
		if (first == null) {
			last = null;
		}
		counter--;
		return ret.element;
	}
  
  public boolean hasNext() {
    if (first != null)
      return true;
    return false;
  }

	public void clear() {
		while (first != null) {
			ElementWrapper tmp = first;
			first = first.next;
			tmp.next = null;
		}
		last = null;
		first = null;
		this.counter = 0;
		
	}

	/**
	 * Walks from the current head without removing anything; remove is not supported.
	 */
	public Iterator iterator() {
		return new Iterator() {
			ElementWrapper tmp = LinkedQueue.this.first;

			public boolean hasNext() {
				if (tmp != null)
					return true;
				return false;
			}

			public Object next() {
				if (tmp == null) {
					throw new NoSuchElementException();
				}
				Object ret = tmp.element;
				tmp = tmp.next;
				return ret;
			}

			public void remove() {
				throw new UnsupportedOperationException();
			}
			
		};
	}

	class ElementWrapper {
		public Object element;
		public ElementWrapper next;
	}

	public int getCounter() {
		return this.counter;
	}

}
