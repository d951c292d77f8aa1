/*
 * Runs a fixed list of SQL strings as one batch on a background thread and then tells listeners it
 * has finished. Either constructor fixes the list; run takes a pooled statement, queues every
 * string, executes the batch under the given access rights, releases the statement and fires
 * "done".
 */
package com.dalrato.tmssoft.thread;

import com.dalrato.tmssoft.sql.FastSQL;

import java.sql.Statement;
import java.util.Vector;

public class ThreadTouchDB extends ThreadEmpty
{

  private String[] query;
  private int rights;

/**
 * Touch the desired table
 * @param toDo Sring[] or Vector with querys
 * @param requiredRights int number of access rights
 */
  public ThreadTouchDB(String[] toDo, int requiredRights, boolean timer)
  {
    super(timer ? 500 : 0, 5);
    query = toDo;
    rights = requiredRights;
  }

  public ThreadTouchDB(Vector toDo, int requiredRights, boolean timer)
  {
    super(timer ? 500 : 0, 5);
    int lenght = toDo.size();
    query = new String[lenght];
    // Each element is cast to String, so any other element type throws ClassCastException here in
    // the constructor.
    for (int i=0; i<lenght; i++) query[i] = (String)toDo.elementAt(i);
    rights = requiredRights;
  }

/**
 * run the thread
 */
  public void run()
  {
    // Statement
    Statement stmt = FastSQL.getStatement();
    try
    {
      for (int i=0; i<query.length; i++)
      {
        sql.addBatch(stmt, query[i]);
      }
      sql.executeSQL(stmt, rights);
    }
    catch(Exception e)
    {
      error.setError(e, true);
    }

    FastSQL.releaseStatement(stmt);

    setRunning(false);
    stopCounter();
    // Fired after a failure too, because the catch above does not rethrow, so listeners cannot
    // tell success from this event.
    fireActionEvent("done");
  }
}
