/*
 * Bundles many small callback and helper roles into one class: each constructor records a kind
 * code and a target object, and each method casts target to the type it expects before acting on
 * it. Which methods can be called therefore depends on how the instance was built, because a
 * method whose cast does not match target throws ClassCastException. The session methods share
 * state through PersistedState: checkForeground and startSessionIfNeeded decide whether a session
 * is due, and both hand off to startSession, which logs the session events. Other methods count
 * down a shared CountDownLatch, read big-endian values from a ByteBuffer, forward task outcomes to
 * a PendingResult, or turn a Bundle event into JSON.
 */
package app.measurement;

import a2.DeferredLifecycleHelper;

import android.app.ActivityManager;
import android.content.ClipDescription;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.BadParcelableException;
import android.os.Build;
import android.os.Bundle;
import android.os.NetworkOnMainThreadException;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.MenuItem;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.internal.measurement.EventListenerWrapper;
import com.google.android.gms.internal.measurement.ConfigurationLoader;
import com.google.android.gms.internal.measurement.MeasurementSdk;
import com.google.android.gms.internal.measurement.r7;
import com.google.android.gms.internal.measurement.QueuedSdkCall;
import com.google.android.gms.internal.measurement.s7;

import e2.SettledOperations;

import async.CancelListener;
import async.CompletionListener;
import async.FailureListener;
import async.Operation;
import async.OperationImpl;
import async.PendingResult;
import async.ValueContinuation;

import app.analytics.AnalyticsEventListener;
import app.ipc.ServiceProxy;

import collection.CacheMap;

import connection.ConnectionFailedListener;

import core.EventCallback;

import measurement.EventManager;
import measurement.Flags;
import measurement.LogChannel;
import measurement.MeasurementLog;
import measurement.MeasurementRuntime;
import measurement.PersistedState;
import measurement.RuntimeComponent;
import measurement.SessionTracker;

import menu.MenuModeCallback;
import menu.MenuModel;

import playservices.PlayServicesUtil;

import signin.ProxyAccessor;

import tasks.SuccessListener;
import tasks.TaskRunner;
import tasks.MenuItemClickListener;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import n1.LocationClient;

import org.json.JSONException;
import org.json.JSONObject;

import r2.BreadcrumbHandler;
import r2.CrashlyticsCore;

import y.InsetsBuilderApi20;
import y.InsetsBuilderApi30;
import y.InsetsBuilder;

/**
 * Of all the methods here, only s and onTaskComplete read kind. Every other method relies entirely
 * on the runtime type of target, so the constructor used decides which interface methods can work
 * on an instance.
 */
public class EventDispatcher
        implements MenuModeCallback, MenuItemClickListener, r.StyleExtractor, ConnectionFailedListener, l1.RemoteCall, SuccessListener, FailureListener, CancelListener,
        AnalyticsEventListener, q2.BreadcrumbSource, h2.Continuation, ValueContinuation, CompletionListener {
    /**
     * Fixed at construction, e.g. 25 for the latch constructor and 12 for the buffer constructor.
     * Constructors also use it as a tag for the target they create.
     */
    public final int kind;
    /**
     * Not final because registerBreadcrumbHandler replaces it. Depending on the constructor it
     * holds a latch, list, deque, buffer, insets builder, shared preferences or the object passed
     * in. It is null after kind 26 or after a failed package lookup.
     */
    public Object target;

    /**
     * The caller must pair kind with a target of the type that later calls cast to; nothing here
     * checks the match.
     */
    public EventDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onConnectionFailed(connection.ConnectionStatus result) {
        // Target must itself be a ConnectionFailedListener; the result is passed on unchanged.
        ConnectionFailedListener listener = (ConnectionFailedListener) target;
        listener.onConnectionFailed(result);
    }

    @Override
    public final void onMenuModeChange(MenuModel menu) {
        ActionMenuView menuView = (ActionMenuView) target;
        // The change is forwarded only when the menu view has a presenter callback set; otherwise
        // it is dropped with no effect.
        MenuModeCallback menuPresenterCallback = menuView.v;
        if (menuPresenterCallback != null) {
            menuPresenterCallback.onMenuModeChange(menu);
        }
    }

    /**
     * Cancel, failure and success all count down the same latch, so a thread waiting on it wakes
     * on whichever outcome arrives first.
     */
    @Override
    public final void onCanceled() {
        ((CountDownLatch) target).countDown();
    }

    @Override
    public final void registerBreadcrumbHandler(BreadcrumbHandler receiver) {
        // After this call the instance acts on the handler, and onEvent starts writing events.
        // Before it, onEvent drops every event because target is still null or of another type.
        target = receiver;
        Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);
    }

    @Override
    public final void onEvent(Bundle bundle, String event) {
        JSONObject jsonObject;
        BreadcrumbHandler receiver = (BreadcrumbHandler) target;
        // A missing handler drops the event without building any JSON.
        if (receiver == null) {
            return;
        }
        try {
            JSONObject jsonObject2 = new JSONObject();
            JSONObject jsonObject3 = new JSONObject();
            // Every bundle value is put as it is. A JSONException from any put, for example a NaN
            // double, is caught below, and then the event is not written at all.
            Iterator<String> it = bundle.keySet().iterator();
            while (it.hasNext()) {
                String key = it.next();
                jsonObject3.put(key, bundle.get(key));
            }

            jsonObject2.put("name", event);
            jsonObject2.put("parameters", jsonObject3);
            jsonObject = jsonObject2;

            // The message is "$A$:" followed by the JSON from the bundle, e.g.
            // $A$:{"name":"x","parameters":{}}. Its time is measured from core.startTime.
            String message = "$A$:" + jsonObject.toString();
            CrashlyticsCore core = receiver.core;
            // A handler without a core throws NullPointerException here, which the JSONException
            // catch below does not handle.
            Objects.requireNonNull(core);
            // For example, a start time of 1000 and a current time of 4500 give an offset of 3500
            // ms.
            long elapsed = System.currentTimeMillis() - core.startTime;
            r2.CrashlyticsController worker = core.controller;
            // The write is queued on the controller's background worker, so onEvent returns before
            // the message is stored.
            worker.backgroundWorker.submit(new r2.WriteToLogTask(worker, elapsed, message));
        } catch (JSONException e) {
        }
    }

    @Override
    public final void onFailure(Exception exception) {
        ((CountDownLatch) target).countDown();
    }

    public final void setState(a2.MapFragmentDelegate state) {
        // Installs the delegate first, so each queued operation runs with it in place. The
        // operations then run in list order.
        DeferredLifecycleHelper helper = (DeferredLifecycleHelper) target;
        helper.delegate = state;
        for (s1.DeferredOperation pending : (LinkedList<s1.DeferredOperation>) helper.pendingOperations) {
            a2.MapFragmentDelegate current = ((DeferredLifecycleHelper) target).delegate;
            pending.c();
        }
        ((DeferredLifecycleHelper) target).pendingOperations.clear();
        ((DeferredLifecycleHelper) target).savedState = null;
    }

    @Override
    public final void onSuccess(Object result) {
        ((CountDownLatch) target).countDown();
    }

    public final long readUnsignedInt() {
        // getInt reads four bytes in the big-endian order set by the buffer constructor and
        // advances position by 4. The mask widens the value as unsigned, e.g. bytes FF FF FF FE
        // give -2 as an int and 4294967294 here.
        return 4294967295L & ((ByteBuffer) target).getInt();
    }

    /**
     * Duplicates, compared by equals against Pair.first under the list lock, are ignored. Binder
     * registration happens outside the lock. If f is null or the call throws, registration is
     * queued through sdk.enqueue.
     */
    public final void addListener(EventCallback listener) {
        MeasurementSdk sdk = (MeasurementSdk) target;
        Objects.requireNonNull(sdk);
        // The list object itself is the lock, so the duplicate check and the add happen as one
        // step for threads that also lock it.
        ArrayList arrayList = sdk.eventListeners;
        EventListenerWrapper wrapper;
        synchronized (arrayList) {
            for (int i = 0; i < sdk.eventListeners.size(); i++) {
                if (listener.equals(((Pair) sdk.eventListeners.get(i)).first)) {
                    return;
                }
            }
            wrapper = new EventListenerWrapper(listener);
            // The pair keeps the caller's listener, which is used for equality, next to its
            // wrapper, which is the object handed to the service.
            sdk.eventListeners.add(new Pair(listener, wrapper));
        }
        if (sdk.service != null) {
            try {
                sdk.service.registerOnMeasurementEventListener(wrapper);
                return;
            } catch (RemoteException | BadParcelableException | IllegalArgumentException | IllegalStateException | NetworkOnMainThreadException | NullPointerException | SecurityException | UnsupportedOperationException unused) {
                // Falls back to the queued registration below.
            }
        }
        sdk.enqueue(new QueuedSdkCall(sdk, wrapper, 1));
    }

    public final void skip(int i) {
        // This moves position forward by i bytes without reading them. Buffer.position throws
        // IllegalArgumentException if the new position is negative or past the limit.
        ByteBuffer byteBuffer = (ByteBuffer) target;
        ((Buffer) byteBuffer).position(byteBuffer.position() + i);
    }

    @Override
    public final void m(l1.AnyClient client, Object result) {
        try {
            Parcelable request = (l1.ServiceRequest) target;
            l1.BaseGmsClient apiClient = (LocationClient) client;
            PendingResult completion = (PendingResult) result;
            ServiceProxy service = (n1.LocationManagerServiceProxy) apiClient.w();
            Parcel parcel = Parcel.obtain();
            // The parcel starts with the interface token, then an int marker: 0 for a null
            // request, or 1 followed by the request's own parcel form.
            parcel.writeInterfaceToken(service.descriptor);
            int unused = ProxyAccessor.flags;
            if (request == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                request.writeToParcel(parcel, 0);
            }
            try {
                // Flag 1 is IBinder.FLAG_ONEWAY and no reply parcel is passed, so transact returns
                // without waiting for the remote side to process the request.
                service.remote.transact(1, parcel, null, 1);
            } finally {
                // The parcel is recycled in finally so it goes back to the pool even when transact
                // throws.
                parcel.recycle();
            }
            // Success is reported as soon as the one-way call is sent; it carries no value from
            // the service.
            completion.operation.setValue(null);
        } catch (Throwable th) {
            // Any throwable, including a checked RemoteException, is rethrown unchanged through
            // rethrowUnchecked, so this interface method does not have to declare it.
            throw rethrowUnchecked(th);
        }
    }

    @Override
    public final Object s(Operation task) {
        // Both branches delegate to onTaskComplete, which does its own kind check. The method
        // always returns null.
        switch (kind) {
            case 27:
                onTaskComplete(task);
                return null;
            default:
                onTaskComplete(task);
                return null;
        }
    }

    @Override
    public final void onComplete(Operation task) {
        // The completion callback takes the same path as s, so either entry point settles the
        // PendingResult the same way.
        onTaskComplete(task);
    }

    public final Void onTaskComplete(Operation task) {
        // Kind 27 ignores the task. Otherwise the task's result or exception is forwarded to
        // target.second.
        switch (kind) {
            case 27:
                break;
            default:
                // isSuccessful decides whether getValue or getError is read, so each task calls
                // exactly one of setValue and setError.
                if (task.isSuccessful()) {
                    PendingResult source = (PendingResult) ((TaskRunner) target).second;
                    Object result = task.getValue();
                    source.operation.setValue(result);
                } else {
                    PendingResult source = (PendingResult) ((TaskRunner) target).second;
                    Exception error = task.getError();
                    source.operation.setError(error);
                }
                break;
        }
        return null;
    }

    public final Object queryMap() {
        ConfigurationLoader loader = (ConfigurationLoader) target;
        // The cursor is read as two string columns, key then value, from the loader's URI using
        // its fixed projection.
        Cursor query = loader.resolver.query(loader.uri, ConfigurationLoader.PROJECTION, null, null, null);
        if (query == null) {
            // A null cursor and a cursor with no rows both return the immutable empty map, which
            // callers cannot add to.
            return Collections.emptyMap();
        }
        try {
            int count = query.getCount();
            if (count == 0) {
                return Collections.emptyMap();
            }
            // Small results go into a CacheMap. Larger ones use a HashMap with load factor 1.0, so
            // count entries fit without a rehash, e.g. 300 rows give capacity 512 and threshold
            // 512.
            Map values = count <= 256 ? new CacheMap(count) : new HashMap(count, 1.0f);
            // Rows are added in cursor order, so a key that appears twice keeps the value from its
            // last row.
            while (query.moveToNext()) {
                values.put(query.getString(0), query.getString(1));
            }
            return values;
        } finally {
            // The cursor is closed in finally, so it is released on both empty and filled results
            // and when a read throws.
            query.close();
        }
    }

    public final void logByLevel(int level, String message, List subst, boolean withStacktrace, boolean withService) {
        LogChannel logger;

        // The channel is chosen from level minus one. Level 1 gives debug, 2 an error channel, 4
        // verbose and 5 a warning channel. Any other level, including 3 and 0, gives info.
        switch (level - 1) {
            case 0: {
                MeasurementLog log = ((RuntimeComponent) target).runtime.log;
                MeasurementRuntime.requireReady(log);
                logger = log.debug;
                break;
            }
            case 1: {
                // For errors, withStacktrace takes priority over withService. Without a stack
                // trace, withService chooses error and its absence chooses localError; the warning
                // case below follows the same rule.
                if (withStacktrace) {
                    MeasurementLog log = ((RuntimeComponent) target).runtime.log;
                    MeasurementRuntime.requireReady(log);
                    logger = log.errorWithStacktrace;
                } else if (!withService) {
                    MeasurementLog log = ((RuntimeComponent) target).runtime.log;
                    MeasurementRuntime.requireReady(log);
                    logger = log.localError;
                } else {
                    MeasurementLog log = ((RuntimeComponent) target).runtime.log;
                    MeasurementRuntime.requireReady(log);
                    logger = log.error;
                }
                break;
            }
            case 3: {
                MeasurementLog log = ((RuntimeComponent) target).runtime.log;
                MeasurementRuntime.requireReady(log);
                logger = log.verbose;
                break;
            }
            case 4: {
                if (!withStacktrace) {
                    if (!withService) {
                        MeasurementLog log = ((RuntimeComponent) target).runtime.log;
                        MeasurementRuntime.requireReady(log);
                        logger = log.localWarning;
                    } else {
                        MeasurementLog log = ((RuntimeComponent) target).runtime.log;
                        MeasurementRuntime.requireReady(log);
                        logger = log.warning;
                    }
                } else {
                    MeasurementLog log = ((RuntimeComponent) target).runtime.log;
                    MeasurementRuntime.requireReady(log);
                    logger = log.warningWithStacktrace;
                }
                break;
            }
            default: {
                MeasurementLog log = ((RuntimeComponent) target).runtime.log;
                MeasurementRuntime.requireReady(log);
                logger = log.info;
                break;
            }
        }

        // Lists of one to three values are passed to the channel along with the message. An empty
        // list, or one with four or more values, logs only the message and ignores the values. A
        // null list throws NullPointerException here.
        int size = subst.size();

        if (size == 1) {
            Object obj = subst.get(0);
            logger.logValue(obj, message);
        } else if (size == 2) {
            Object obj = subst.get(0);
            Object obj2 = subst.get(1);
            logger.logValues(obj, obj2, message);
        } else if (size != 3) {
            logger.log(message);
        } else {
            Object obj = subst.get(0);
            Object obj2 = subst.get(1);
            Object obj3 = subst.get(2);
            // With three values the message comes first, while the one- and two-value calls take
            // it last.
            logger.logValues(message, obj, obj2, obj3);
        }
    }

    @Override
    public final boolean onMenuItemSelected(MenuModel menu, MenuItem menuItem) {
        MenuItemClickListener listener;
        ActionMenuView menuView = (ActionMenuView) target;

        // A listener is only consulted when the view has one set; without a listener the method
        // falls straight through to return false.
        listener = menuView.A;
        if (listener != null) {
            // The listener is cast back to EventDispatcher, and its target to Toolbar, so a
            // listener of another type throws ClassCastException.
            EventDispatcher dispatcher = (EventDispatcher) listener;
            Iterator iterator = ((CopyOnWriteArrayList) ((Toolbar) dispatcher.target).G.c).iterator();

            if (iterator.hasNext()) {
                a2.MenuProviderCall.l(iterator.next());
                throw null;
            }
            ((Toolbar) dispatcher.target).getClass();
        }
        // When no exception is raised above, the method returns false.
        return false;
    }

    /**
     * Does nothing if runtime.isEnabled() is false. The session id is the timestamp in whole seconds, e.g.
     * 1700000000123 ms gives 1700000000. Clearing sessionDue afterwards keeps startSessionIfNeeded from
     * starting another session until isSessionTimedOut sets it again.
     */
    public final void startSession(boolean addAibFlag, long timestamp) {
        ((SessionTracker) this.target).checkOnWorkerThread();
        if (!((SessionTracker) this.target).runtime.isEnabled()) {
            return;
        }
        PersistedState h = ((SessionTracker) this.target).runtime.persistedState;
        MeasurementRuntime.requireComponent(h);
        // lastActiveTime is set to the caller's timestamp before any event is logged.
        h.lastActiveTime.set(timestamp);
        ((SessionTracker) this.target).runtime.clock.getClass();
        // elapsedRealtime appears only in the verbose log line; the events below are stamped with
        // the caller's timestamp.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        MeasurementLog log = ((SessionTracker) this.target).runtime.log;
        MeasurementRuntime.requireReady(log);
        log.verbose.logValue(Long.valueOf(elapsedRealtime), "Session started, time");
        Long valueOf = Long.valueOf(timestamp / 1000);
        EventManager p = ((SessionTracker) this.target).runtime.eventManager;
        MeasurementRuntime.requireInitialized(p);
        // The _sid user property, origin auto, uses the same seconds value that goes into the _s
        // event bundle.
        p.setUserProperty(timestamp, valueOf, "auto", "_sid");
        PersistedState h2 = ((SessionTracker) this.target).runtime.persistedState;
        MeasurementRuntime.requireComponent(h2);
        // sessionDue is cleared before the _s event is logged, so the flag is already off even if
        // a later step throws.
        h2.sessionDue.set(false);
        Bundle bundle = new Bundle();
        bundle.putLong("_sid", valueOf.longValue());
        // _aib is added only when flag SESSION_START_AIB is on and the caller asked for it.
        if (((SessionTracker) this.target).runtime.config.isFlagEnabled(null, Flags.SESSION_START_AIB) && addAibFlag) {
            bundle.putLong("_aib", 1L);
        }
        EventManager p2 = ((SessionTracker) this.target).runtime.eventManager;
        MeasurementRuntime.requireInitialized(p2);
        // The _s event is logged under origin auto at the caller's timestamp.
        p2.logEvent(timestamp, bundle, "auto", "_s");
        ((s7) r7.j.i.a()).getClass();
        if (!((SessionTracker) this.target).runtime.config.isFlagEnabled(null, Flags.SESSION_START_ROLLOUTS)) {
            return;
        }
        PersistedState h3 = ((SessionTracker) this.target).runtime.persistedState;
        MeasurementRuntime.requireComponent(h3);
        String s = h3.activeRollouts.get();
        // The _ssr event is sent only when SESSION_START_ROLLOUTS is on and the stored value is non-empty.
        if (TextUtils.isEmpty(s)) {
            return;
        }
        Bundle bundle2 = new Bundle();
        // _ffr carries the stored rollout string unchanged.
        bundle2.putString("_ffr", s);
        EventManager p3 = ((SessionTracker) this.target).runtime.eventManager;
        MeasurementRuntime.requireInitialized(p3);
        p3.logEvent(timestamp, bundle2, "auto", "_ssr");
    }

    @Override
    public final OperationImpl continueWith(Object result) {
        // The incoming result is ignored; the returned operation is built from Boolean.TRUE alone.
        return SettledOperations.c(Boolean.TRUE);
    }

    public final void checkForeground() {
        ((SessionTracker) target).checkOnWorkerThread();
        PersistedState h = ((SessionTracker) target).runtime.persistedState;
        MeasurementRuntime.requireComponent(h);
        ((SessionTracker) target).runtime.clock.getClass();
        // When isSessionTimedOut allows it, sessionDue is set even in the background. A session starts right away only in
        // the foreground.
        if (h.isSessionTimedOut(System.currentTimeMillis())) {
            PersistedState h2 = ((SessionTracker) target).runtime.persistedState;
            MeasurementRuntime.requireComponent(h2);
            h2.sessionDue.set(true);
            ActivityManager.RunningAppProcessInfo processInfo = new ActivityManager.RunningAppProcessInfo();
            // getMyMemoryState fills the info for the calling process, so importance reflects this
            // app's own state at the time of the check.
            ActivityManager.getMyMemoryState(processInfo);
            // 100 is RunningAppProcessInfo.IMPORTANCE_FOREGROUND
            if (processInfo.importance == 100) {
                MeasurementLog log = ((SessionTracker) target).runtime.log;
                MeasurementRuntime.requireReady(log);
                log.verbose.log("Detected application was in foreground");
                ((SessionTracker) target).runtime.clock.getClass();
                // addAibFlag is false on this path, so the session started here never carries
                // _aib. startSession also clears sessionDue again.
                startSession(false, System.currentTimeMillis());
            }
        }
    }

    public final void startSessionIfNeeded(boolean addAibFlag, long timestamp) {
        ((SessionTracker) target).checkOnWorkerThread();
        ((SessionTracker) target).checkInitialized();
        PersistedState h = ((SessionTracker) target).runtime.persistedState;
        MeasurementRuntime.requireComponent(h);
        // sessionDue is only ever set here, never cleared, so a flag left set by an earlier call still
        // starts a session below. The check runs before lastActiveTime is overwritten with this timestamp.
        if (h.isSessionTimedOut(timestamp)) {
            PersistedState h2 = ((SessionTracker) target).runtime.persistedState;
            MeasurementRuntime.requireComponent(h2);
            h2.sessionDue.set(true);
        }
        PersistedState h3 = ((SessionTracker) target).runtime.persistedState;
        MeasurementRuntime.requireComponent(h3);
        // lastActiveTime moves to the given timestamp on every call, whether or not a session
        // starts.
        h3.lastActiveTime.set(timestamp);
        PersistedState h4 = ((SessionTracker) target).runtime.persistedState;
        MeasurementRuntime.requireComponent(h4);
        // The flag is read back rather than taken from the check above. A value left set earlier,
        // e.g. by checkForeground while the app was in the background, also starts a session here.
        if (h4.sessionDue.get()) {
            startSession(addAibFlag, timestamp);
        }
    }

    @Override
    public final int v(Object style) {
        // Reads the entry directly with no null check; an argument that is not a FontEntry throws
        // ClassCastException, and so does the same call in w.
        return ((q.FontEntry) style).b;
    }

    @Override
    public final boolean w(Object style) {
        return ((q.FontEntry) style).c;
    }

    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable exception) throws T {
        // T is inferred as RuntimeException at the call site, so the compiler accepts a checked
        // exception. At run time the cast is erased and the original exception is thrown as it is.
        // The declared return value is never produced; callers write throw only to satisfy flow
        // analysis.
        throw (T) exception;
    }

    public EventDispatcher(Context context) {
        // Fixed at 14 before the lookup, so kind is set even when target ends up null.
        this.kind = 14;

        Context context2 = null;
        try {
            AtomicBoolean atomicBoolean = PlayServicesUtil.notificationCanceled;
            try {
                // target stays null if the package is absent or anything throws.
                context2 = context.createPackageContext("com.google.android.gms", Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
            } catch (PackageManager.NameNotFoundException unused) {
            }

            if (context2 == null) {
                this.target = null;
            } else {
                // The preferences are opened through the other package's context instead of this
                // app's, in private mode.
                this.target = context2.getSharedPreferences("google_ads_flags", Context.MODE_PRIVATE);
            }
        } catch (Throwable th) {
            // Any other failure, such as a SecurityException, also leaves target null, so code
            // using this instance has to handle a missing preferences object.
            target = null;
        }
    }

    public EventDispatcher(androidx.activity.result.GeofencingEvent registry) {
        this.kind = 6;
        this.target = registry;
    }

    public EventDispatcher() {
        this.kind = 25;
        // With a count of 1, the first of onSuccess, onFailure or onCanceled releases every
        // waiter, and later countDown calls have no further effect.
        this.target = new CountDownLatch(1);
    }

    public EventDispatcher(int i) {
        this.kind = i;
        // Kind 9 chooses the insets builder by API level: one for 30 and up, one for 29, one for
        // 20 to 28, and the base builder below 20. Kind 13 gets an ArrayList, kind 26 leaves
        // target null, and any other kind gets an ArrayDeque.
        switch (i) {
            case 9:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    target = new InsetsBuilderApi30();
                    return;
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    target = new y.InsetsBuilderApi29();
                    return;
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                    target = new InsetsBuilderApi20();
                    return;
                } else {
                    target = new InsetsBuilder();
                    return;
                }
            case 13:
                this.target = new ArrayList();
                return;
            case 26:
                return;
            default:
                this.target = new ArrayDeque();
                return;
        }
    }

    public EventDispatcher(Uri uri, ClipDescription clipDescription, Uri uri2) {
        this.kind = 10;
        // From API 25 up, target is the API 25 content-info holder. Below that, a different holder
        // receives the same three values along with 6 and 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            this.target = new a0.InputContentInfoApi25(uri, clipDescription, uri2);
        } else {
            this.target = new androidx.activity.result.GoogleMap(uri, clipDescription, uri2, 6, 0);
        }
    }

    public EventDispatcher(ByteBuffer byteBuffer) {
        this.kind = 12;
        this.target = byteBuffer;
        // Changes the order on the caller's own buffer object, so readUnsignedInt and any other
        // reads on it use big-endian order from now on.
        byteBuffer.order(ByteOrder.BIG_ENDIAN);
    }

    /**
     * Produces the same name and parameters JSON that onEvent writes after its prefix. Here a
     * JSONException from a bundle value reaches the caller instead of being swallowed.
     */
    public static String bundleToJson(Bundle bundle, String eventName) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObject2 = new JSONObject();
        Iterator<String> it = bundle.keySet().iterator();
        while (it.hasNext()) {
            String key = it.next();
            jsonObject2.put(key, bundle.get(key));
        }

        jsonObject.put("name", eventName);
        jsonObject.put("parameters", jsonObject2);
        return jsonObject.toString();
    }
}
