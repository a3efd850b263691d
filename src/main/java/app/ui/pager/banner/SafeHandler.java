/*
 * Wraps an android Handler so that messages reach the callback through a weak reference, while
 * posted Runnables are held strongly in a lock-guarded doubly linked list that starts at
 * runnableHead. Each post links a fresh CallbackNode after the head and hands the node's
 * RunnableWrapper to the handler; when the wrapper runs, it unlinks its node and then runs the
 * Runnable. removeCallbacks unlinks the matching node and removes its wrapper from the handler,
 * since the handler only knows the wrapper. The message, query and looper methods pass straight
 * through to the inner handler.
 */
package app.ui.pager.banner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

// 只弱引用回调与 Runnable 的 Handler 包装，避免持有外部对象造成泄漏
public class SafeHandler {
    /**
     * Shared by every node of this handler, head included; it is declared before runnableHead
     * because field initializers run in textual order, and moving it below would give the head a
     * null lock.
     */
    public Lock lock = new ReentrantLock();

    /**
     * Delivers messages to a weakly held callback and drops them when no callback was given or it
     * has been collected.
     */
    private static class WeakHandler extends Handler {
        public final WeakReference<Handler.Callback> callbackRef;

        /**
         * Constructors without a looper use the calling thread's looper, which must exist.
         */
        public WeakHandler() {
            callbackRef = null;
        }

        public WeakHandler(Looper looper) {
            super(looper);
            callbackRef = null;
        }

        public WeakHandler(WeakReference<Handler.Callback> callback) {
            this.callbackRef = callback;
        }

        public WeakHandler(Looper looper, WeakReference<Handler.Callback> callback) {
            super(looper);
            callbackRef = callback;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (callbackRef == null) {
                return;
            }
            Callback callback = callbackRef.get();
            if (callback == null) {
                return;
            }
            callback.handleMessage(msg);
        }
    }

    public final WeakHandler handler;
    /**
     * Strong reference kept beside the handler's weak one, so the callback stays alive as long as
     * this object does.
     */
    public final Handler.Callback callback;

    /**
     * Sentinel that holds no Runnable and is never unlinked; posted nodes hang after it, newest
     * first.
     */
    @VisibleForTesting
    public final CallbackNode runnableHead = new CallbackNode(lock, null);

    public SafeHandler(@Nullable Handler.Callback callback) {
        this.callback = callback;
        this.handler = new WeakHandler(new WeakReference<Handler.Callback>(callback));
    }

    public SafeHandler(@NonNull Looper looper, @NonNull Handler.Callback callback) {
        this.callback = callback;
        this.handler = new WeakHandler(looper, new WeakReference<Handler.Callback>(callback));
    }

    public SafeHandler() {
        this.callback = null;
        this.handler = new WeakHandler();
    }

    public SafeHandler(@NonNull Looper looper) {
        this.callback = null;
        this.handler = new WeakHandler(looper);
    }

    private RunnableWrapper wrapRunnable(@NonNull Runnable r) {
        // Checked by hand, since @NonNull is not enforced at run time.
        if (r == null) {
            throw new NullPointerException("Runnable can't be null");
        }
        // A new node per call, so posting the same Runnable twice links two nodes.
        CallbackNode node = new CallbackNode(lock, r);
        runnableHead.insertAfter(node);
        return node.handle;
    }

    public final boolean post(@NonNull Runnable r) {
        return handler.post(wrapRunnable(r));
    }

    public final boolean postAtFrontOfQueue(Runnable r) {
        return handler.postAtFrontOfQueue(wrapRunnable(r));
    }

    public final boolean postAtTime(Runnable r, Object token, long uptimeMillis) {
        return handler.postAtTime(wrapRunnable(r), token, uptimeMillis);
    }

    public final boolean postAtTime(@NonNull Runnable r, long uptimeMillis) {
        return handler.postAtTime(wrapRunnable(r), uptimeMillis);
    }

    public final boolean postDelayed(Runnable r, long delayMillis) {
        return handler.postDelayed(wrapRunnable(r), delayMillis);
    }

    public final void removeCallbacks(Runnable r) {
        // Only the newest node for r is unlinked and cancelled: after two posts of r, one call
        // leaves the older post pending. When r is not linked, the handler is not touched.
        RunnableWrapper handle = runnableHead.removeHandle(r);
        if (handle != null) {
            handler.removeCallbacks(handle);
        }
    }

    public final void removeCallbacks(Runnable r, Object token) {
        RunnableWrapper handle = runnableHead.removeHandle(r);
        if (handle != null) {
            handler.removeCallbacks(handle, token);
        }
    }

    public final void removeCallbacksAndMessages(Object token) {
        handler.removeCallbacksAndMessages(token);
    }

    public final void removeMessages(int what) {
        handler.removeMessages(what);
    }

    public final void removeMessages(int what, Object object) {
        handler.removeMessages(what, object);
    }

    public final boolean sendEmptyMessage(int what) {
        return handler.sendEmptyMessage(what);
    }

    public final boolean sendEmptyMessageAtTime(int what, long uptimeMillis) {
        return handler.sendEmptyMessageAtTime(what, uptimeMillis);
    }

    public final boolean sendEmptyMessageDelayed(int what, long delayMillis) {
        return handler.sendEmptyMessageDelayed(what, delayMillis);
    }

    public final boolean sendMessage(Message msg) {
        return handler.sendMessage(msg);
    }

    public final boolean sendMessageAtFrontOfQueue(Message msg) {
        return handler.sendMessageAtFrontOfQueue(msg);
    }

    public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
        return handler.sendMessageAtTime(msg, uptimeMillis);
    }

    public final boolean sendMessageDelayed(Message msg, long delayMillis) {
        return handler.sendMessageDelayed(msg, delayMillis);
    }

    public final boolean hasMessages(int what) {
        return handler.hasMessages(what);
    }

    public final boolean hasMessages(int what, Object object) {
        return handler.hasMessages(what, object);
    }

    public final Looper getLooper() {
        return handler.getLooper();
    }

    // 双向链表节点，强引用已投递的 Runnable，直到其执行或被移除
    static class CallbackNode {
        @NonNull
        public final Runnable runnable;
        @Nullable
        public CallbackNode next;
        @Nullable
        public CallbackNode previous;
        @NonNull
        public final RunnableWrapper handle;
        @NonNull
        public Lock lock;

        public CallbackNode(@NonNull Lock lock, @NonNull Runnable runnable) {
            this.runnable = runnable;
            this.lock = lock;
            // The wrapper holds only weak references, so the handler's queue keeps neither the
            // node nor the Runnable alive; the link chain from runnableHead does.
            this.handle = new RunnableWrapper(new WeakReference<>(runnable), new WeakReference<>(this));
        }

        /**
         * Calling it again is harmless: previous and next are already null, so nothing is
         * relinked.
         */
        public RunnableWrapper remove() {
            lock.lock();
            try {
                if (previous != null) {
                    previous.next = next;
                }
                if (next != null) {
                    next.previous = previous;
                }
                previous = null;
                next = null;
                return handle;
            } finally {
                lock.unlock();
            }
        }

        public void insertAfter(@NonNull CallbackNode node) {
            lock.lock();
            try {
                // Fixes the old successor's back pointer before relinking: head to A becomes head
                // to node to A.
                if (next != null) {
                    next.previous = node;
                }
                node.next = next;
                this.next = node;
                node.previous = this;
            } finally {
                lock.unlock();
            }
        }

        /**
         * Matches by identity with ==, scanning from the newest; node.remove() takes the same lock
         * again, which works because it is reentrant.
         */
        @Nullable
        public RunnableWrapper removeHandle(Runnable r) {
            lock.lock();
            try {
                for (CallbackNode node = next; node != null; node = node.next) {
                    if (node.runnable == r) {
                        return node.remove();
                    }
                }
                return null;
            } finally {
                lock.unlock();
            }
        }
    }

    /**
     * This is the object actually handed to the handler; removeCallbacks needs this exact
     * instance, which is why each node keeps it as handle.
     */
    static class RunnableWrapper implements Runnable {
        public final WeakReference<Runnable> runnableRef;
        public final WeakReference<CallbackNode> nodeRef;

        public RunnableWrapper(WeakReference<Runnable> runnable, WeakReference<CallbackNode> node) {
            this.runnableRef = runnable;
            this.nodeRef = node;
        }

        @Override
        public void run() {
            Runnable runnable = runnableRef.get();
            CallbackNode node = nodeRef.get();
            // Unlinks before running, so the node is gone even if the Runnable throws; the local
            // runnable read above keeps it reachable for the call below.
            if (node != null) {
                node.remove();
            }
            if (runnable != null) {
                runnable.run();
            }
        }
    }
}
