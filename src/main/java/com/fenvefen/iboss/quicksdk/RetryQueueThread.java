/*
 * Single worker that drains a FIFO of RetryTask jobs and starts each one on its own new thread. A
 * task with retry count 0 starts after a 4-second delay; any other task starts at once and is
 * followed by a 1-second pause. An empty queue is polled every second. enqueue and run share
 * pending under lock. quit clears running and drops queued tasks whose retry count exceeds 1, and
 * run exits once running is false and the queue is empty.
 */
package com.fenvefen.iboss.quicksdk;

import java.util.ArrayList;

class RetryQueueThread extends Thread
{

	ArrayList pending;
	/**
	 * running is static and shared by every instance, and each new RetryQueueThread sets it back
	 * to true.
	 */
	static boolean running;
	Object lock;
	private static int retryIntervalMs = 1000;
	private static int waitIntervalMs = 4000;

	static
	{
		running = false;
	}


	RetryQueueThread()
	{
		lock = new Object();
		pending = new ArrayList();
		running = true;
		setPriority(MAX_PRIORITY);
	}


	public void quit()
	{
		running = false;
		synchronized (lock)
		{
			for (int i = pending.size() - 1; i >= 0; i--)
			{
				if (((RetryTask) pending.get(i)).getRetryCount() > 1)
				{
					pending.remove(i);
				}
			}

		}
	}


	protected void enqueue(RetryTask task)
	{
		synchronized (lock)
		{
			pending.add(task);
		}
	}


	public void run()
	{
		do
		{
			if ((pending.size() <= 0) && (!running))
			{
				break;
			}
			RetryTask task = null;

			synchronized (lock)
			{
				if ((pending != null) && (pending.size() > 0))
				{
					task = (RetryTask) pending.get(0);
					pending.remove(task);
				}
			}

			if ((task != null) && (task.getRetryCount() == 0))
			{
				try
				{
					sleep(waitIntervalMs);
				}
				catch (InterruptedException interruptedException)
				{
					interruptedException.printStackTrace();
				}
				(new Thread(task)).start();
			}
			else
			{
				if (task != null)
				{
					(new Thread(task)).start();
				}
				try
				{
					sleep(retryIntervalMs);
				}
				catch (InterruptedException interruptedException)
				{
					interruptedException.printStackTrace();
				}
			}
		} while (true);
	}
}
