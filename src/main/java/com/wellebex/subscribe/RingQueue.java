/*
 * Fixed-size circular queue of up to 10000 elements guarded by one private lock: offer fails fast
 * when full, and poll waits briefly for data when empty, returning null if none arrives. head
 * marks the oldest element and count the fill; tail is derived from them on each offer.
 */
package com.wellebex.subscribe;

public final class RingQueue<E> {
     
    private final byte[] lock = new byte[0];
     
    private E buffer[] = (E[]) new Object[10000];
    private int count = 0;
    private int head = 0;
    private int tail = 0;
    private int capacity = 10000;
     
    /**
     * 判断队列是否已满
     * 
     * return boolean 是否已满
     */
    private boolean isFull() {
         
        synchronized(lock) {
             
            return count == capacity;
        }
    }
     
    /**
     * 判断对列是否为空
     * 
     * return boolean 是否为空
     */
    private boolean isEmpty() {
         
        synchronized(lock) {
             
            return count == 0;
        }
    }
     
    /**
     * 往队列中放入一个数据，若队列已满，则会抛出IllegalStateException异常
     * 
     * @param e 放入的元素
     */
    public final void offer(E e) {
         
        synchronized(lock) {
             
            if(isFull()) {
                 
                throw new IllegalStateException();
            }
             
            // Wraps past the end: head 9998 with count 3 gives tail (9998+3)%10000 = 1.
            tail = (head + count) % capacity;
            buffer[tail] = e;
            count++;
             
            // Only a poller waiting on an empty queue needs waking, and that is the move from zero
            // to one element.
            if (1 == count) {
                 
                lock.notify(); 
            }
        }
    }
     
    /**
     * 队列的取出数据方法，若无数据，将等待100毫秒，
     * 取出后，将队列的首指针在指向队列下一位，返回为取出的数据。
     * 
     * @return E 返回取出的数据
     */
    public final E poll() throws InterruptedException {
         
        E e = null;
        synchronized(lock) {
             
            if(isEmpty()) {
                 
                // Waits once, for at most 100 ms; if the queue is still empty afterward, e stays
                // null.
                lock.wait(100);
            }
             
            if(count != 0) {
                 
                e = buffer[head];
                buffer[head] = null;   //help gc...
                head = (head+1)%capacity;
             
                count--;
            }
        }
         
        return e;
    }
     
    /**
     * 清除对列数据
     */
    public final void clear() {
         
        synchronized(lock) {
             
            while(count > 0) {
                 
                buffer[head] = null;
                head = (head + 1) % capacity;
                 
                count--;
            }
             
            // After the loop count is 0, so resetting head and tail to 0 keeps the ring
            // consistent.
            head = 0;
            tail = 0;
        }
    }
}
