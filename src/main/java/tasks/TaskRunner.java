/*
 * Runs one of about thirty small deferred actions against the two objects held in first and
 * second, with the action chosen by the integer code in type when run() is called. The
 * constructors only store these three final values. The two-argument constructor fixes the code to
 * 17, and the other two differ only in argument order. The actions include opening an overflow
 * popup, activity recreation helpers, handing a request to a queue, API client connection and
 * sign-in results, connection-failure resolution UI, measurement runtime and upload-controller
 * startup, task-style continuations and listener delivery, and scrolling a train-details list.
 * Each branch casts first and second to the types it expects, so a runner must be built with the
 * pair that matches its code, or run() fails with a ClassCastException.
 */
package tasks;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.google.android.gms.common.api.GoogleApiActivity;
import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.internal.measurement.r7;
import com.google.android.gms.internal.measurement.s7;
import com.google.android.gms.internal.measurement.u7;
import com.google.android.gms.internal.measurement.v7;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import api.ApiClient;
import apiclient.ClientHandler;
import apiclient.FailedConnection;
import apiclient.FragmentRef;
import apiclient.LifecycleHost;
import apiclient.ResolutionCallback;
import apiclient.ServiceConnectionHandler;
import apiclient.SignInCoordinator;
import apiclient.UpdateDialogDismisser;
import app.measurement.EventDispatcher;
import app.trains.TrainDetailsFragment;
import async.CancelListener;
import async.CompletionListener;
import async.ContinuationRunner;
import async.ExecutionFailure;
import async.ExecutorPool;
import async.FailureListener;
import async.ListenerDispatch;
import async.Operation;
import async.OperationImpl;
import async.PendingResult;
import async.ValueContinuation;
import util.Checks;
import clock.WallClock;
import connection.AvailabilityHelper;
import connection.ConnectionStatus;
import exec.DirectExecutor;
import jobs.ServiceCall;
import login.SignInResult;
import measurement.AnalyticsComponent;
import measurement.AppIdentity;
import measurement.AppMeasurementContext;
import measurement.ConditionalProperty;
import measurement.ConfigComponent;
import measurement.ConfigSource;
import measurement.ConsentState;
import measurement.DelayedTask;
import measurement.EnvironmentInfo;
import measurement.EventInterceptor;
import measurement.EventManager;
import measurement.Flags;
import measurement.InstallReferrerCheck;
import measurement.LogChannel;
import measurement.LongSetting;
import measurement.MeasurementConfig;
import measurement.MeasurementController;
import measurement.MeasurementLog;
import measurement.MeasurementRuntime;
import measurement.MeasurementServiceApi;
import measurement.PackageValidator;
import measurement.PersistedState;
import measurement.ScheduledJob;
import measurement.ScreenEvent;
import measurement.ScreenTracker;
import measurement.ServiceBinder;
import measurement.ServiceConnector;
import measurement.ServiceRecord;
import measurement.SessionTracker;
import measurement.UploadComponent;
import measurement.UploadDatabase;
import measurement.UploadHandler;
import measurement.UploadScheduler;
import measurement.UserPropertyManager;
import measurement.WorkerScheduler;
import menu.MenuModeCallback;
import menu.MenuModel;
import menu.PopupMenuHelper;
import payload.Payload;
import recreation.ActivityRestarter;
import recreation.RecreationCallbacks;
import requests.CacheWorker;
import requests.QueuedRequest;
import requests.StringSetting;
import signin.AccountAccessor;
import signin.AccountAccessorProxy;
import signin.AccountResolution;
import signin.ErrorMessages;
import sync.Dispatcher;
import threads.ThreadChecks;
import wrappers.PackageInfoWrapper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Runnable that performs one of several small tasks, selected by {@link #type},
 * on the two objects it was created with.
 */
public final class TaskRunner implements Runnable {
    /**
     * Picks the branch of run(). Codes 0 to 28 each have their own case, and any other value falls
     * to the list-scrolling default branch.
     */
    public final int type;
    /**
     * Operand whose required type depends on type; each case of run() casts it differently, and
     * some cases ignore it.
     */
    public final Object first;
    public final Object second;

    /**
     * Builds a code-17 runner. When run, it adds runnable to the controller's pending task list
     * and then has the controller process that list.
     */
    public TaskRunner(MeasurementController measurementController, Runnable runnable) {
        this.type = 17;
        this.first = measurementController;
        this.second = runnable;
    }

    public TaskRunner(Object first, Object second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    /**
     * Stores the same three values as the constructor above; only the position of the arguments
     * differs, with second given before type and first.
     */
    public TaskRunner(Object second, int type, Object first) {
        this.type = type;
        this.second = second;
        this.first = first;
    }

    /**
     * Handles code 0. It first tells the menu's mode callback that the menu is about to change
     * mode. It then shows the popup held in first only while the presenter's menu view is attached
     * to a window, and records the popup as the presenter's open overflow popup.
     * pendingOpenRunnable is cleared on every path, so the presenter no longer sees this open
     * request as waiting.
     */
    private void showOverflowMenu() {
        ActionMenuHandler presenter = (ActionMenuHandler) this.second;
        MenuModel menu = presenter.menu;
        if (menu != null) {
            MenuModeCallback callback = menu.callback;
            if (callback != null) {
                callback.onMenuModeChange(menu);
            }
        }
        // A null view, or one without a window token, is not attached to a window. In that case
        // the popup is neither shown nor recorded, but the pending request is still cleared below.
        View view = (View) presenter.menuView;
        if (view != null && view.getWindowToken() != null) {
            PopupMenuHelper popup = (OverflowMenuPopup) this.first;
            if (!popup.isShowing()) {
                // A popup that is not showing and has no anchor view is left hidden and is not
                // recorded as the presenter's popup.
                if (popup.anchorView != null) {
                    popup.showPopup(0, 0, false, false);
                    presenter.overflowPopup = (OverflowMenuPopup) this.first;
                }
            } else {
                presenter.overflowPopup = (OverflowMenuPopup) this.first;
            }
        }
        presenter.pendingOpenRunnable = null;
    }

    /**
     * Handles code 22. It reads the completion listener from the dispatch in second and calls it
     * with the finished operation in first, all under the lock on the dispatch's delegate. A null
     * listener means nothing is delivered.
     */
    private final void notifyComplete() {
        ListenerDispatch dispatch = (ListenerDispatch) this.second;
        synchronized (dispatch.delegate) {
            CompletionListener listener = (CompletionListener) ((ListenerDispatch) this.second).listener;
            if (listener != null) {
                listener.onComplete((Operation) this.first);
            }
        }
    }

    /**
     * Handles code 23. It works the same way as notifyComplete, but passes the operation's error
     * to the failure listener. checkNotNull requires that the operation in first actually holds an
     * error when this code is used.
     */
    private final void notifyFailure() {
        ListenerDispatch dispatch = (ListenerDispatch) this.second;
        synchronized (dispatch.delegate) {
            FailureListener listener = (FailureListener) ((ListenerDispatch) this.second).listener;
            if (listener != null) {
                Exception error = ((Operation) this.first).getError();
                Checks.checkNotNull(error);
                listener.onFailure(error);
            }
        }
    }

    /**
     * Each branch performs its action and returns. Exceptions that a branch does not catch itself
     * propagate to whoever calls run().
     */
    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                showOverflowMenu();
                return;
            // Code 1 stores second as the current activity that the recreation callbacks compare
            // lifecycle events against.
            case 1:
                ((RecreationCallbacks) this.first).currentActivity = this.second;
                return;
            // Code 2 detaches the recreation callbacks in second from the application in first, so
            // they receive no further activity lifecycle events.
            case 2:
                ((Application) this.first).unregisterActivityLifecycleCallbacks((RecreationCallbacks) this.second);
                return;
            case 3:
                // Stops the activity through reflection while it is being recreated.
                try {
                    // Prefers the stop method that takes a reason string whenever it was found;
                    // otherwise it calls the older stopMethod without a reason. Both are invoked
                    // on first, with second and false as arguments.
                    Method stopWithReason = ActivityRestarter.stopWithReasonMethod;
                    if (stopWithReason != null) {
                        stopWithReason.invoke(this.first, this.second, Boolean.FALSE, "AppCompat recreation");
                        return;
                    }
                    ActivityRestarter.stopMethod.invoke(this.first, this.second, Boolean.FALSE);
                    return;
                } catch (RuntimeException e) {
                    // Only an exception whose class is exactly RuntimeException, with a message
                    // starting "Unable to stop", is rethrown. For example,
                    // RuntimeException("Unable to stop activity") propagates, but
                    // IllegalStateException("Unable to stop") and a RuntimeException with a null
                    // message are silently dropped.
                    if (e.getClass() == RuntimeException.class && e.getMessage() != null && e.getMessage().startsWith("Unable to stop")) {
                        throw e;
                    }
                    return;
                } catch (Throwable th) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", th);
                    return;
                }
            case 4:
                androidx.fragment.app.TransitionViews.b(4, (ArrayList) this.first);
                return;
            case 5:
                ((androidx.fragment.app.SpecialEffectsInfo) this.first).b();
                return;
            case 6:
                ((androidx.fragment.app.SpecialEffectsOperation) this.first).c();
                return;
            // Code 7 moves the request in first onto the network queue of the worker in second.
            // The put call can wait, and it ends with InterruptedException if the thread is
            // interrupted while waiting.
            case 7:
                try {
                    ((CacheWorker) this.second).networkQueue.put((QueuedRequest) this.first);
                    return;
                } catch (InterruptedException unused) {
                    // Catching InterruptedException clears the thread's interrupt flag. Setting it
                    // again lets code further up this thread still see the interrupt; the request
                    // is not queued in that case.
                    Thread.currentThread().interrupt();
                    return;
                }
            // Code 8 applies a connection result (first) to the service connection handler
            // (second). It works only while a client handler is registered for the handler's
            // apiKey. A failed result goes to that client handler, and a successful one marks the
            // connection as open and requests the remote service.
            case 8: {
                ServiceConnectionHandler handler = (ServiceConnectionHandler) this.second;
                ClientHandler clientHandler = (ClientHandler) handler.manager.clients.get(handler.apiKey);
                if (clientHandler != null) {
                    if (!((ConnectionStatus) this.first).isSuccess()) {
                        clientHandler.handleFailure((ConnectionStatus) this.first, null);
                        return;
                    }
                    handler.connected = true;
                    // Clients that need sign-in also need an account accessor and scopes, which
                    // code 9 delivers. If they have not arrived yet, this returns, and code 9
                    // requests the service itself once it sees connected is true.
                    if (handler.client.requiresSignIn()) {
                        AccountAccessor accessor;
                        // connected was just set to true, so only a missing accessor leads to this
                        // early return.
                        if (!handler.connected || (accessor = handler.accountAccessor) == null) {
                            return;
                        }
                        handler.client.getRemoteService(accessor, handler.scopes);
                        return;
                    }
                    // A client that needs no sign-in requests the service with no accessor and
                    // with its own default scopes.
                    try {
                        ApiClient client = handler.client;
                        client.getRemoteService(null, client.getDefaultScopes());
                        return;
                    } catch (SecurityException e) {
                        Log.e("GoogleApiManager", "Failed to get service from broker. ", e);
                        handler.client.disconnect("Failed to get service from broker.");
                        clientHandler.handleFailure(new ConnectionStatus(10), null);
                        return;
                    }
                }
                return;
            }
            // Code 9 applies a sign-in result (first) for the coordinator (second). Both the
            // sign-in status and the account resolution status must succeed before an accessor and
            // scopes are passed on to the connection handler. Every path ends by disconnecting the
            // sign-in client, and the resolution-failure path does so before it returns early.
            case 9: {
                SignInCoordinator coordinator = (SignInCoordinator) this.second;
                SignInResult result = (SignInResult) this.first;
                ConnectionStatus status = result.status;
                if (status.isSuccess()) {
                    AccountResolution resolution = result.accountResolution;
                    Checks.checkNotNull(resolution);
                    ConnectionStatus resolutionStatus = resolution.status;
                    // A successful sign-in whose account resolution failed is logged as a serious
                    // error, reported with the resolution's status, and followed by a disconnect.
                    if (!resolutionStatus.isSuccess()) {
                        String text = String.valueOf(resolutionStatus);
                        Exception trace = new Exception();
                        Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(text), trace);
                        coordinator.callback.reportFailure(resolutionStatus);
                        coordinator.signInClient.disconnect();
                        return;
                    }
                    ServiceConnectionHandler callback = coordinator.callback;
                    IBinder binder = resolution.accessorBinder;
                    AccountAccessor accessor = null;
                    if (binder != null) {
                        // queryLocalInterface returns the object itself when the binder lives in
                        // this process. Otherwise the binder is wrapped in a proxy that makes
                        // remote calls.
                        IInterface local = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                        if (local instanceof AccountAccessor) {
                            accessor = (AccountAccessor) local;
                        } else {
                            accessor = new AccountAccessorProxy(binder);
                        }
                    }
                    Set scopes;
                    // Both the accessor and the coordinator's requested scopes are required. If
                    // either is null, ConnectionStatus(4) is reported instead.
                    if (accessor != null && (scopes = coordinator.requestedScopes) != null) {
                        callback.accountAccessor = accessor;
                        callback.scopes = scopes;
                        // If code 8 has not yet marked the handler connected, the accessor and
                        // scopes are only stored, and code 8 uses them once the connection
                        // succeeds.
                        if (callback.connected) {
                            callback.client.getRemoteService(accessor, scopes);
                        }
                    } else {
                        Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                        callback.reportFailure(new ConnectionStatus(4));
                    }
                } else {
                    coordinator.callback.reportFailure(status);
                }
                coordinator.signInClient.disconnect();
                return;
            }
            // Code 10 resolves a failed connection (first) for the resolution callback (second),
            // but only while its started flag is set; otherwise nothing happens. It tries, in
            // order, launching the status's own resolution intent, showing an availability error
            // dialog, and reporting the failure, with error code 18 getting its own progress
            // dialog instead.
            case 10: {
                if (((ResolutionCallback) this.second).started) {
                    ConnectionStatus status = ((FailedConnection) this.first).status;
                    // When the status carries a pending intent, that intent is started through
                    // GoogleApiActivity with request code 1. The failing client's id goes in the
                    // extras so the result can be matched to that client.
                    if (status.hasResolution()) {
                        LifecycleCallback lifecycleCallback = (ResolutionCallback) this.second;
                        LifecycleHost host = lifecycleCallback.a;
                        Activity activity = lifecycleCallback.b();
                        PendingIntent pendingIntent = status.resolution;
                        Checks.checkNotNull(pendingIntent);
                        int clientId = ((FailedConnection) this.first).clientId;
                        Intent intent = new Intent(activity, GoogleApiActivity.class);
                        intent.putExtra("pending_intent", pendingIntent);
                        intent.putExtra("failing_client_id", clientId);
                        intent.putExtra("notify_manager", false);
                        host.startActivityForResult(intent, 1);
                        return;
                    }
                    ResolutionCallback callback = (ResolutionCallback) this.second;
                    // If no pending intent exists but the availability helper can build a
                    // resolution intent for the error code, the helper's error dialog fragment is
                    // shown instead.
                    if (callback.availability.getErrorResolutionIntent(status.errorCode, callback.b(), null) != null) {
                        AvailabilityHelper availability = callback.availability;
                        Activity activity = callback.b();
                        availability.showErrorDialogFragment(activity, callback.a, status.errorCode, callback);
                        return;
                    }
                    // Every code other than 18 without any resolution clears the stored failed
                    // connection and reports the failure for the client's id.
                    if (status.errorCode != 18) {
                        int clientId = ((FailedConnection) this.first).clientId;
                        callback.failedConnection.set(null);
                        callback.onResolutionFailed(status, clientId);
                        return;
                    }
                    AvailabilityHelper availability = callback.availability;
                    Activity activity = callback.b();
                    availability.getClass();
                    // For code 18, an indeterminate large progress bar is placed inside an alert
                    // dialog with the message for code 18. The dialog is shown under the tag
                    // GooglePlayServicesUpdatingDialog.
                    ProgressBar progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleLarge);
                    progressBar.setIndeterminate(true);
                    progressBar.setVisibility(0);
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setView(progressBar);
                    builder.setMessage(ErrorMessages.getMessage(activity, 18));
                    builder.setPositiveButton("", null);
                    AlertDialog dialog = builder.create();
                    AvailabilityHelper.showDialog(activity, dialog, "GooglePlayServicesUpdatingDialog", callback);
                    AvailabilityHelper updateAvailability = callback.availability;
                    Context applicationContext = callback.b().getApplicationContext();
                    // The dismisser receives this runner and the dialog, and is registered against
                    // the application context rather than the activity.
                    UpdateDialogDismisser dismisser = new UpdateDialogDismisser(this, dialog);
                    updateAvailability.getClass();
                    AvailabilityHelper.registerUpdateListener(applicationContext, dismisser);
                    return;
                }
                return;
            }
            // Code 11 prepares the connector in first and runs the job in second only off the main
            // thread. On the main thread, the same runner is posted to the connector's scheduler,
            // and the check repeats when it runs again.
            case 11: {
                ((ServiceConnector) this.first).prepare();
                if (!ThreadChecks.isMainThread()) {
                    ScheduledJob job = (ScheduledJob) this.second;
                    // The job runs only if scheduledAt is non-zero, and the field is reset to 0
                    // before the job executes. For example, a value of 1500 triggers one
                    // execution, while a second run of the same runner then sees 0 and does
                    // nothing.
                    boolean scheduled = job.scheduledAt != 0L;
                    job.scheduledAt = 0L;
                    if (scheduled) {
                        job.execute();
                        return;
                    }
                    return;
                }
                ((ServiceConnector) this.first).getScheduler().post(this);
                return;
            }
            // Code 12 starts the measurement runtime (second) from the context (first) and must
            // run on the worker thread. It builds the environment, identity, session and screen
            // components, then initializes three more components in a fixed order. After logging
            // debug hints and checking the component count, it settles consent, first-open time,
            // app id changes and collection state, and finally marks startup as complete.
            case 12: {
                MeasurementRuntime runtime = (MeasurementRuntime) this.second;
                AppMeasurementContext context = (AppMeasurementContext) this.first;
                WorkerScheduler scheduler = runtime.workerScheduler;
                MeasurementRuntime.requireReady(scheduler);
                scheduler.checkOnWorkerThread();
                MeasurementConfig config = runtime.config;
                config.runtime.getClass();
                EnvironmentInfo environmentInfo = new EnvironmentInfo(runtime);
                environmentInfo.setup();
                runtime.environmentInfo = environmentInfo;
                // The app identity takes its creation time from the context in first.
                AppIdentity appIdentity = new AppIdentity(runtime, context.creationTime);
                appIdentity.init();
                runtime.appIdentity = appIdentity;
                SessionTracker sessionTracker = new SessionTracker(runtime);
                sessionTracker.init();
                runtime.sessionTracker = sessionTracker;
                ScreenTracker screenTracker = new ScreenTracker(runtime);
                screenTracker.init();
                runtime.screenTracker = screenTracker;
                // This component, persistedState and appIdentity each follow the same pattern. A
                // second initialization throws "Can't initialize twice"; otherwise onInitialize
                // runs, the runtime's shared counter goes up by one, and the flag is set. That
                // counter is compared with expectedComponentCount further down.
                PackageValidator packageValidator = runtime.packageValidator;
                if (packageValidator.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                packageValidator.onInitialize();
                packageValidator.runtime.initializedComponentCount.incrementAndGet();
                packageValidator.initialized = true;
                PersistedState persistedState = runtime.persistedState;
                if (persistedState.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                persistedState.onInitialize();
                persistedState.runtime.initializedComponentCount.incrementAndGet();
                persistedState.initialized = true;
                // The install referrer check is created only after the persisted state has been
                // initialized.
                runtime.referrerCheck = new InstallReferrerCheck(runtime);
                // This is the same object that was built and had init() called above; onInitialize
                // is a separate, later step on it.
                AppIdentity registeredIdentity = runtime.appIdentity;
                if (registeredIdentity.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                registeredIdentity.onInitialize();
                registeredIdentity.runtime.initializedComponentCount.incrementAndGet();
                registeredIdentity.initialized = true;
                MeasurementLog log = runtime.log;
                MeasurementRuntime.requireReady(log);
                config.getVersion();
                Long version = 42004L;
                LogChannel info = log.info;
                info.logValue(version, "App measurement initialized, version");
                MeasurementRuntime.requireReady(log);
                info.log("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
                String packageName = appIdentity.getPackageName();
                // Debug-mode hints are logged only when no override app id is set. If the
                // debug.firebase.analytics.app system property equals the package name, the log
                // says faster debug logging is on; otherwise it prints the setprop command to turn
                // it on.
                if (TextUtils.isEmpty(runtime.overrideAppId)) {
                    if (TextUtils.isEmpty(packageName) || !packageValidator.runtime.config.getSystemProperty("debug.firebase.analytics.app").equals(packageName)) {
                        MeasurementRuntime.requireReady(log);
                        // String.valueOf turns a null package name into the text "null". Only a
                        // truly empty name prints the command with nothing after it.
                        String name = String.valueOf(packageName);
                        if (name.length() != 0) {
                            info.log("To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app ".concat(name));
                        } else {
                            info.log(new String("To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app "));
                        }
                    } else {
                        MeasurementRuntime.requireReady(log);
                        info.log("Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.");
                    }
                }
                MeasurementRuntime.requireReady(log);
                log.debug.log("Debug-level message logging enabled");
                // A count mismatch is only logged, and startup continues. For example, expected 5
                // and counted 4 logs an error with 5 and 4, and initialized is still set to true
                // below.
                int expected = runtime.expectedComponentCount;
                AtomicInteger initializedCount = runtime.initializedComponentCount;
                if (expected != initializedCount.get()) {
                    MeasurementRuntime.requireReady(log);
                    Integer expectedValue = Integer.valueOf(runtime.expectedComponentCount);
                    Integer actualValue = Integer.valueOf(initializedCount.get());
                    log.error.logValues(expectedValue, actualValue, "Not all components initialized");
                }
                runtime.initialized = true;
                com.google.android.gms.internal.measurement.InitializationParams params = ((AppMeasurementContext) this.first).params;
                WorkerScheduler workerScheduler = runtime.workerScheduler;
                MeasurementRuntime.requireReady(workerScheduler);
                workerScheduler.checkOnWorkerThread();
                PersistedState state = runtime.persistedState;
                MeasurementRuntime.requireComponent(state);
                ConsentState consent = state.getConsent();
                state.checkOnWorkerThread();
                // Reads the stored consent source, which is 100 when no value has been stored.
                int consentSource = state.getPreferences().getInt("consent_source", 100);
                MeasurementConfig settings = runtime.config;
                Boolean adStorage = settings.getBooleanSetting("google_analytics_default_allow_ad_storage");
                Boolean analyticsStorage = settings.getBooleanSetting("google_analytics_default_allow_analytics_storage");
                long startTime = runtime.startTime;
                EventManager eventManager = runtime.eventManager;
                int source;
                ConsentState defaultConsent;
                // Manifest defaults are used, with source -10, only when at least one of the two
                // storage settings is present and the persisted state accepts source -10. For
                // example, ad storage false with analytics storage absent gives
                // ConsentState(false, null).
                if ((adStorage == null && analyticsStorage == null) || !state.acceptsConsentSource(-10)) {
                    boolean noAppId = TextUtils.isEmpty(runtime.getAppIdentity().getGmpAppId());
                    ConsentState unset = ConsentState.UNSET;
                    source = 30;
                    // With an app id present and a stored source of 0, 10, 30 or 40, consent is
                    // reset to UNSET with source -10, and no default is applied below.
                    if (!noAppId && (consentSource == 0 || consentSource == 30 || consentSource == 10 || consentSource == 30 || consentSource == 30 || consentSource == 40)) {
                        MeasurementRuntime.requireInitialized(eventManager);
                        eventManager.updateConsent(unset, -10, startTime);
                        defaultConsent = null;
                        source = 100;
                    } else {
                        ((v7) u7.j.i.a()).getClass();
                        // Consent from the initialization params bundle, with source 30, is
                        // considered only when the app-id consent flag is off or no app id is set,
                        // and when params exist.
                        if ((!settings.isFlagEnabled(null, Flags.APP_ID_CONSENT_CHECK) || TextUtils.isEmpty(runtime.getAppIdentity().getGmpAppId())) && params != null) {
                            Bundle consentBundle = params.o;
                            // The bundle's ad_storage and analytics_storage strings are parsed
                            // into a consent state. A result equal to UNSET is treated as if no
                            // default had been given.
                            if (consentBundle != null && state.acceptsConsentSource(30)) {
                                defaultConsent = new ConsentState(ConsentState.parse(consentBundle.getString("ad_storage")), ConsentState.parse(consentBundle.getString("analytics_storage")));
                                if (defaultConsent.equals(unset)) {
                                    defaultConsent = null;
                                    source = 100;
                                }
                            } else {
                                defaultConsent = null;
                                source = 100;
                            }
                        } else {
                            defaultConsent = null;
                            source = 100;
                        }
                    }
                } else {
                    defaultConsent = new ConsentState(adStorage, analyticsStorage);
                    source = -10;
                }
                // A chosen default is recorded with its source and start time and replaces the
                // stored consent; otherwise the stored consent is applied unchanged.
                if (defaultConsent != null) {
                    MeasurementRuntime.requireInitialized(eventManager);
                    eventManager.updateConsent(defaultConsent, source, startTime);
                    consent = defaultConsent;
                }
                MeasurementRuntime.requireInitialized(eventManager);
                eventManager.applyConsent(consent);
                LongSetting firstOpenTime = state.firstOpenTime;
                long firstOpen = firstOpenTime.get();
                MeasurementLog statusLog = runtime.log;
                // A stored value of 0 means no first open has been recorded, so the current start
                // time becomes the first-open time. Later starts leave it unchanged.
                if (firstOpen == 0L) {
                    MeasurementRuntime.requireReady(statusLog);
                    statusLog.verbose.logValue(Long.valueOf(startTime), "Persisting first open");
                    firstOpenTime.set(startTime);
                }
                MeasurementRuntime.requireInitialized(eventManager);
                InstallReferrerCheck referrerCheck = eventManager.referrerCheck;
                // When the referrer check is both enabled and pending, the stored referrer is
                // cleared.
                if (referrerCheck.isEnabled() && referrerCheck.isPending()) {
                    PersistedState referrerState = referrerCheck.runtime.persistedState;
                    MeasurementRuntime.requireComponent(referrerState);
                    referrerState.storedReferrer.set(null);
                }
                boolean canUpload = runtime.canUpload();
                PackageValidator validator = runtime.packageValidator;
                // When upload is impossible, diagnostics are logged only if measurement is
                // enabled. A disabled runtime skips them and goes straight to marking startup
                // complete.
                if (!canUpload) {
                    if (runtime.isEnabled()) {
                        MeasurementRuntime.requireComponent(validator);
                        if (!validator.hasPermission("android.permission.INTERNET")) {
                            MeasurementRuntime.requireReady(statusLog);
                            statusLog.error.log("App is missing INTERNET permission");
                        }
                        if (!validator.hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
                            MeasurementRuntime.requireReady(statusLog);
                            statusLog.error.log("App is missing ACCESS_NETWORK_STATE permission");
                        }
                        Context appContext = runtime.context;
                        // Receiver and service registration are checked only for apps that are not
                        // instant apps and not package-side.
                        if (!PackageInfoWrapper.of(appContext).isInstantApp() && !settings.isPackageSide()) {
                            if (!PackageValidator.isReceiverEnabled(appContext)) {
                                MeasurementRuntime.requireReady(statusLog);
                                statusLog.error.log("AppMeasurementReceiver not registered/enabled");
                            }
                            if (!PackageValidator.isServiceEnabled(appContext)) {
                                MeasurementRuntime.requireReady(statusLog);
                                statusLog.error.log("AppMeasurementService not registered/enabled");
                            }
                        }
                        MeasurementRuntime.requireReady(statusLog);
                        statusLog.error.log("Uploading is not possible. App measurement disabled");
                    }
                } else {
                    boolean noAppId = TextUtils.isEmpty(runtime.getAppIdentity().getGmpAppId());
                    StringSetting appInstanceId = state.appInstanceId;
                    // The block is skipped when neither a GMP app id nor an AdMob app id is set.
                    // Otherwise the current ids are compared with those stored last time and then
                    // stored as the new values.
                    checkAppIds:
                    {
                        if (noAppId) {
                            AppIdentity identity = runtime.getAppIdentity();
                            identity.checkInitialized();
                            if (TextUtils.isEmpty(identity.admobAppId)) {
                                break checkAppIds;
                            }
                        }
                        MeasurementRuntime.requireComponent(validator);
                        String gmpAppId = runtime.getAppIdentity().getGmpAppId();
                        state.checkOnWorkerThread();
                        String storedGmpAppId = state.getPreferences().getString("gmp_app_id", null);
                        AppIdentity identity = runtime.getAppIdentity();
                        identity.checkInitialized();
                        String admobAppId = identity.admobAppId;
                        state.checkOnWorkerThread();
                        String storedAdmobAppId = state.getPreferences().getString("admob_app_id", null);
                        validator.getClass();
                        // When an id changed, all stored preferences are wiped and the app-info
                        // store is cleared. The screen tracker reconnects, first-open is reset to
                        // this start, and the instance id is dropped.
                        if (PackageValidator.appIdChanged(gmpAppId, storedGmpAppId, admobAppId, storedAdmobAppId)) {
                            MeasurementRuntime.requireReady(statusLog);
                            statusLog.info.log("Rechecking which service to use due to a GMP App Id change");
                            state.checkOnWorkerThread();
                            state.checkOnWorkerThread();
                            Boolean measurementEnabled;
                            // measurement_enabled is read before the clear and written back
                            // afterwards, so it is the one preference that survives the wipe. A
                            // missing value stays missing.
                            if (state.getPreferences().contains("measurement_enabled")) {
                                measurementEnabled = Boolean.valueOf(state.getPreferences().getBoolean("measurement_enabled", true));
                            } else {
                                measurementEnabled = null;
                            }
                            SharedPreferences.Editor edit = state.getPreferences().edit();
                            edit.clear();
                            edit.apply();
                            if (measurementEnabled != null) {
                                state.checkOnWorkerThread();
                                SharedPreferences.Editor restore = state.getPreferences().edit();
                                restore.putBoolean("measurement_enabled", measurementEnabled.booleanValue());
                                restore.apply();
                            }
                            runtime.getAppInfoStore().clear();
                            runtime.screenTracker.disconnect();
                            runtime.screenTracker.reconnect();
                            firstOpenTime.set(startTime);
                            appInstanceId.set(null);
                        }
                        String currentGmpAppId = runtime.getAppIdentity().getGmpAppId();
                        state.checkOnWorkerThread();
                        SharedPreferences.Editor edit2 = state.getPreferences().edit();
                        edit2.putString("gmp_app_id", currentGmpAppId);
                        edit2.apply();
                        AppIdentity currentIdentity = runtime.getAppIdentity();
                        currentIdentity.checkInitialized();
                        String currentAdmobAppId = currentIdentity.admobAppId;
                        state.checkOnWorkerThread();
                        SharedPreferences.Editor edit3 = state.getPreferences().edit();
                        edit3.putString("admob_app_id", currentAdmobAppId);
                        edit3.apply();
                    }
                    // Without analytics consent, the stored app instance id is cleared, so a null
                    // id is handed to the event manager below.
                    if (!state.getConsent().isAnalyticsAllowed()) {
                        appInstanceId.set(null);
                    }
                    MeasurementRuntime.requireInitialized(eventManager);
                    String instanceId = appInstanceId.get();
                    eventManager.appInstanceId.set(instanceId);
                    ((s7) r7.j.i.a()).getClass();
                    // With the rollout cleanup flag on, loadClass throws ClassNotFoundException
                    // when the remote config class is absent. Any stored active rollouts are then
                    // cleared with a warning.
                    if (settings.isFlagEnabled(null, Flags.ROLLOUT_CLEANUP)) {
                        MeasurementRuntime.requireComponent(validator);
                        try {
                            validator.runtime.context.getClassLoader().loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
                        } catch (ClassNotFoundException unused) {
                            StringSetting rollouts = state.activeRollouts;
                            if (!TextUtils.isEmpty(rollouts.get())) {
                                MeasurementRuntime.requireReady(statusLog);
                                statusLog.warning.log("Remote config removed with active feature rollouts");
                                rollouts.set(null);
                            }
                        }
                    }
                    // With neither app id set, startup is marked complete here, and collection,
                    // timers and service calls are skipped.
                    if (TextUtils.isEmpty(runtime.getAppIdentity().getGmpAppId())) {
                        AppIdentity identity = runtime.getAppIdentity();
                        identity.checkInitialized();
                        if (TextUtils.isEmpty(identity.admobAppId)) {
                            state.startupComplete.set(true);
                            return;
                        }
                    }
                    boolean enabled = runtime.isEnabled();
                    SharedPreferences sharedPreferences = state.configPreferences;
                    // Deferred collection is written only when neither a stored preference nor a
                    // config setting exists, and it stores the opposite of enabled. For example,
                    // enabled false stores true.
                    if ((sharedPreferences == null || !sharedPreferences.contains("deferred_analytics_collection")) && !settings.hasDeferredCollectionSetting()) {
                        state.setDeferredCollection(!enabled);
                    }
                    if (enabled) {
                        MeasurementRuntime.requireInitialized(eventManager);
                        eventManager.enableCollection();
                    }
                    UserPropertyManager userPropertyManager = runtime.userPropertyManager;
                    MeasurementRuntime.requireInitialized(userPropertyManager);
                    userPropertyManager.timer.restart();
                    runtime.getScreenTracker().fetchAppInstanceId(new AtomicReference<>());
                    ScreenTracker tracker = runtime.getScreenTracker();
                    Bundle defaultParams = state.defaultEventParams.get();
                    tracker.checkOnWorkerThread();
                    tracker.checkInitialized();
                    // Builds a service record and sends the stored default event parameters to the
                    // measurement service through a ServiceCall with code 14.
                    ServiceRecord record = tracker.buildServiceRecord(false);
                    tracker.runOnService(new ServiceCall(tracker, record, defaultParams, 14));
                }
                // Both the upload-not-possible path and the full path end here, marking startup
                // complete.
                state.startupComplete.set(true);
                return;
            }
            // Code 13 applies the conditional property in first through the upload handler's
            // controller. A null value removes the property and any other value sets it. Both need
            // a non-null app id and an app-info record for it; without a record, nothing happens.
            case 13: {
                UploadHandler uploadHandler = (UploadHandler) this.second;
                uploadHandler.controller.ensureInitialized();
                if (((ConditionalProperty) this.first).value.get() == null) {
                    MeasurementController measurementController = uploadHandler.controller;
                    ConditionalProperty property = (ConditionalProperty) this.first;
                    measurementController.getClass();
                    String appId = property.appId;
                    Checks.checkNotNull(appId);
                    ServiceRecord record = measurementController.getAppInfo(appId);
                    if (record != null) {
                        measurementController.removeProperty(property, record);
                        return;
                    }
                    return;
                }
                MeasurementController measurementController2 = uploadHandler.controller;
                ConditionalProperty property2 = (ConditionalProperty) this.first;
                measurementController2.getClass();
                String appId2 = property2.appId;
                Checks.checkNotNull(appId2);
                ServiceRecord record2 = measurementController2.getAppInfo(appId2);
                if (record2 != null) {
                    measurementController2.setProperty(property2, record2);
                    return;
                }
                return;
            }
            // Code 14 passes the Boolean in first to the event manager's setEnabled, together with
            // true.
            case 14:
                ((EventManager) this.second).setEnabled((Boolean) this.first, true);
                return;
            // Code 15 sends the current screen (first) to the measurement service held by the
            // screen tracker in second. Without a connected service, only an error is logged.
            case 15: {
                ScreenTracker screenTracker2 = (ScreenTracker) this.second;
                MeasurementServiceApi service = screenTracker2.service;
                if (service == null) {
                    MeasurementLog log = screenTracker2.runtime.log;
                    MeasurementRuntime.requireReady(log);
                    log.error.log("Failed to send current screen to service");
                    return;
                }
                try {
                    ScreenEvent screenEvent = (ScreenEvent) this.first;
                    // A null screen event is sent as id 0 with a null name and class. Either way,
                    // the app's package name goes along with it.
                    if (screenEvent == null) {
                        service.setCurrentScreen(0L, null, null, ((ScreenTracker) this.second).runtime.context.getPackageName());
                    } else {
                        // Service activity is recorded only after the call succeeds; a
                        // RemoteException is logged instead.
                        service.setCurrentScreen(screenEvent.id, screenEvent.name, screenEvent.className, ((ScreenTracker) this.second).runtime.context.getPackageName());
                    }
                    ((ScreenTracker) this.second).recordServiceActivity();
                    return;
                } catch (RemoteException e) {
                    MeasurementLog log = screenTracker2.runtime.log;
                    MeasurementRuntime.requireReady(log);
                    log.error.logValue(e, "Failed to send current screen to the service");
                    return;
                }
            }
            // Code 16 passes the disconnected component name to the screen tracker's disconnect
            // handling.
            case 16:
                ScreenTracker.onServiceDisconnected(((ServiceBinder) this.second).tracker, (ComponentName) this.first);
                return;
            // Code 17 makes sure the controller is initialized and requires the worker thread. It
            // creates the pending list on first use, appends the runnable after any tasks already
            // waiting, and then asks the controller to process the list.
            case 17: {
                ((MeasurementController) this.first).ensureInitialized();
                MeasurementController measurementController3 = (MeasurementController) this.first;
                Runnable runnable = (Runnable) this.second;
                measurementController3.getScheduler().checkOnWorkerThread();
                if (measurementController3.pendingTasks == null) {
                    measurementController3.pendingTasks = new ArrayList<>();
                }
                measurementController3.pendingTasks.add(runnable);
                ((MeasurementController) this.first).processPending();
                return;
            }
            // Code 18 installs the event interceptor in first on the worker thread. A new non-null
            // interceptor is accepted only when none is set or when it is the same one. For
            // example, current A and new B fails checkState, current A and new null clears it, and
            // current null and new B sets B.
            case 18: {
                EventManager eventManager2 = ((AppMeasurementDynamiteService) this.second).a.eventManager;
                MeasurementRuntime.requireInitialized(eventManager2);
                EventInterceptor eventInterceptor = (EventInterceptor) this.first;
                eventManager2.checkOnWorkerThread();
                eventManager2.checkInitialized();
                if (eventInterceptor != null) {
                    EventInterceptor current = eventManager2.interceptor;
                    if (eventInterceptor != current) {
                        Checks.checkState("EventInterceptor already set.", current == null);
                    }
                }
                eventManager2.interceptor = eventInterceptor;
                return;
            }
            // Code 19 sets up the upload controller in second on the worker thread. It creates the
            // database, config, upload, delayed-task and analytics components in that order, then
            // the upload scheduler. It logs any component-count mismatch without stopping, marks
            // the controller initialized, prepares the database, records the first run time and
            // starts the controller.
            case 19: {
                MeasurementController measurementController4 = (MeasurementController) this.second;
                measurementController4.getScheduler().checkOnWorkerThread();
                UploadDatabase uploadDatabase = new UploadDatabase(measurementController4);
                uploadDatabase.setup();
                measurementController4.database = uploadDatabase;
                MeasurementConfig config = measurementController4.getConfig();
                ConfigSource configSource = measurementController4.configSource;
                // The controller's config source must already be set before this runs, because
                // checkNotNull rejects null and the config reads from that source.
                Checks.checkNotNull(configSource);
                config.configSource = configSource;
                ConfigComponent configComponent = new ConfigComponent(measurementController4);
                configComponent.setup();
                measurementController4.configComponent = configComponent;
                UploadComponent uploadComponent = new UploadComponent(measurementController4);
                uploadComponent.setup();
                measurementController4.uploadComponent = uploadComponent;
                DelayedTask delayedTask = new DelayedTask(measurementController4, 0);
                delayedTask.setup();
                measurementController4.delayedTask = delayedTask;
                AnalyticsComponent analyticsComponent = new AnalyticsComponent(measurementController4);
                analyticsComponent.setup();
                measurementController4.analyticsComponent = analyticsComponent;
                measurementController4.uploadScheduler = new UploadScheduler(measurementController4);
                if (measurementController4.initializedComponents != measurementController4.expectedComponents) {
                    MeasurementLog log = measurementController4.getLog();
                    Integer initializedValue = Integer.valueOf(measurementController4.initializedComponents);
                    Integer expectedValue = Integer.valueOf(measurementController4.expectedComponents);
                    log.error.logValues(initializedValue, expectedValue, "Not all upload components initialized");
                }
                measurementController4.initialized = true;
                measurementController4.getScheduler().checkOnWorkerThread();
                UploadDatabase database = measurementController4.database;
                MeasurementController.requireReady(database);
                database.prepare();
                // A stored first run time of 0 means none was recorded, so the current wall-clock
                // time in milliseconds is saved once.
                if (measurementController4.configComponent.firstRunTime.get() == 0L) {
                    LongSetting firstRunTime = measurementController4.configComponent.firstRunTime;
                    ((WallClock) measurementController4.getClock()).getClass();
                    firstRunTime.set(System.currentTimeMillis());
                }
                measurementController4.start();
                return;
            }
            // Code 20 runs the continuation of the runner in second on the finished operation in
            // first. A canceled source cancels the result without calling the continuation;
            // otherwise the continuation receives the operation whether it succeeded or failed.
            case 20: {
                Operation operation = (Operation) this.first;
                if (((OperationImpl) operation).canceled) {
                    ((ContinuationRunner) this.second).result.cancel();
                    return;
                }
                // The continuation's return value becomes the result value, and any exception it
                // throws becomes the result error instead.
                Object value;
                try {
                    value = ((ContinuationRunner) this.second).continuation.apply(operation);
                } catch (ExecutionFailure e) {
                    // An ExecutionFailure whose cause is an Exception is unwrapped, so the result
                    // carries that cause. A non-Exception cause leaves the wrapper itself as the
                    // error.
                    if (e.getCause() instanceof Exception) {
                        ((ContinuationRunner) this.second).result.setError((Exception) e.getCause());
                        return;
                    } else {
                        ((ContinuationRunner) this.second).result.setError(e);
                        return;
                    }
                } catch (Exception e) {
                    ((ContinuationRunner) this.second).result.setError(e);
                    return;
                }
                ((ContinuationRunner) this.second).result.setValue(value);
                return;
            }
            // Code 21 handles a continuation that returns another operation. Unlike code 20, the
            // source operation is passed on even if it was canceled. The runner then follows the
            // returned operation's outcome.
            case 21: {
                ContinuationRunner runner = (ContinuationRunner) this.second;
                Operation next;
                try {
                    next = (Operation) runner.continuation.apply((Operation) this.first);
                } catch (ExecutionFailure e) {
                    if (e.getCause() instanceof Exception) {
                        runner.result.setError((Exception) e.getCause());
                        return;
                    } else {
                        runner.result.setError(e);
                        return;
                    }
                } catch (Exception e) {
                    runner.result.setError(e);
                    return;
                }
                // A null operation from the continuation fails the result with a
                // NullPointerException, so the chain does not hang waiting on nothing.
                if (next == null) {
                    runner.onFailure(new NullPointerException("Continuation returned null"));
                    return;
                }
                DirectExecutor executor = ExecutorPool.directExecutor;
                // The runner is registered as the success, failure and cancel listener of the
                // returned operation, so its result ends with the same outcome.
                next.addSuccessListener(executor, runner);
                OperationImpl impl = (OperationImpl) next;
                ListenerDispatch failureDispatch = new ListenerDispatch(executor, (FailureListener) runner);
                impl.listeners.add(failureDispatch);
                impl.flushListeners();
                ListenerDispatch cancelDispatch = new ListenerDispatch(executor, (CancelListener) runner);
                impl.listeners.add(cancelDispatch);
                impl.flushListeners();
                return;
            }
            case 22:
                notifyComplete();
                return;
            case 23:
                notifyFailure();
                return;
            // Code 24 delivers the value of the operation in first to the success listener, under
            // the same delegate lock as codes 22 and 23. A null listener means nothing is
            // delivered.
            case 24: {
                ListenerDispatch dispatch = (ListenerDispatch) this.second;
                synchronized (dispatch.delegate) {
                    SuccessListener listener = (SuccessListener) ((ListenerDispatch) this.second).listener;
                    if (listener != null) {
                        listener.onSuccess(((Operation) this.first).getValue());
                    }
                }
                return;
            }
            // Code 25 feeds the successful value of the operation in first to the dispatch's value
            // continuation. A CancellationException cancels the dispatch, and other failures fail
            // it, with the same ExecutionFailure unwrapping as code 20.
            case 25: {
                ListenerDispatch dispatch = (ListenerDispatch) this.second;
                OperationImpl next;
                try {
                    next = ((ValueContinuation) dispatch.delegate).continueWith(((Operation) this.first).getValue());
                } catch (ExecutionFailure e) {
                    if (e.getCause() instanceof Exception) {
                        dispatch.onFailure((Exception) e.getCause());
                        return;
                    } else {
                        dispatch.onFailure(e);
                        return;
                    }
                } catch (CancellationException unused) {
                    dispatch.onCanceled();
                    return;
                } catch (Exception e) {
                    dispatch.onFailure(e);
                    return;
                }
                // Like code 21, a null returned operation fails the dispatch with a
                // NullPointerException. Otherwise the dispatch listens to the returned operation
                // for success, failure and cancellation.
                if (next == null) {
                    dispatch.onFailure(new NullPointerException("Continuation returned null"));
                    return;
                }
                DirectExecutor executor = ExecutorPool.directExecutor;
                next.addSuccessListener(executor, dispatch);
                ListenerDispatch failureDispatch = new ListenerDispatch(executor, (FailureListener) dispatch);
                next.listeners.add(failureDispatch);
                next.flushListeners();
                ListenerDispatch cancelDispatch = new ListenerDispatch(executor, (CancelListener) dispatch);
                next.listeners.add(cancelDispatch);
                next.flushListeners();
                return;
            }
            // Code 26 runs the Callable in second and completes the operation in first with its
            // result. Exceptions become the operation's error, and any other Throwable is wrapped
            // in a RuntimeException so the error is always an Exception.
            case 26:
                try {
                    OperationImpl operation = (OperationImpl) this.first;
                    operation.setValue(((Callable) this.second).call());
                    return;
                } catch (Exception e) {
                    ((OperationImpl) this.first).setError(e);
                    return;
                } catch (Throwable th) {
                    ((OperationImpl) this.first).setError(new RuntimeException(th));
                    return;
                }
            // Code 27 passes the payload in first to the dispatcher in second.
            case 27:
                Dispatcher.dispatch((Dispatcher) this.second, (Payload) this.first);
                return;
            // Code 28 calls the Callable in first to obtain an operation and attaches a completion
            // listener on the main callback executor. Any exception from the call or from
            // attaching the listener fails the pending result in second.
            case 28:
                try {
                    Operation operation = (Operation) ((Callable) this.first).call();
                    EventDispatcher eventDispatcher = new EventDispatcher(29, this);
                    OperationImpl impl = (OperationImpl) operation;
                    impl.getClass();
                    impl.addCompleteListener(CallbackExecutors.MAIN, eventDispatcher);
                    return;
                } catch (Exception e) {
                    ((PendingResult) this.second).operation.setError(e);
                    return;
                }
            default: {
                // Scrolls the list so that the current station is near the middle.
                int position = 0;
                // The position is the index of the first element whose stazioneCorrente flag is
                // true, or 0 if none is found. Half the currently visible row span is then added,
                // so the target lands past that row. For example, a match at index 10 with rows 20
                // to 29 visible gives 10 + 9 / 2 = 14, and the list scrolls to 15.
                int index = 0;
                // Any JSON or list failure, such as an element without the flag, ends the
                // calculation early, and the position found so far is used.
                try {
                    for (; index < ((JSONArray) this.first).length(); index++) {
                        if (((JSONObject) ((JSONArray) this.first).get(index)).getBoolean("stazioneCorrente")) {
                            position = index;
                            break;
                        }
                    }
                    androidx.fragment.app.ListFragment list = (TrainDetailsFragment) ((FragmentRef) this.second).fragment;
                    list.ensureList();
                    int lastVisiblePosition = list.listView.getLastVisiblePosition();
                    androidx.fragment.app.ListFragment list2 = (TrainDetailsFragment) ((FragmentRef) this.second).fragment;
                    list2.ensureList();
                    position += (lastVisiblePosition - list2.listView.getFirstVisiblePosition()) / 2;
                } catch (Exception e) {
                }
                FragmentRef ref = (FragmentRef) this.second;
                // Scrolling happens only while the fragment is still added, because the fragment
                // may have been removed before this runs.
                if (((TrainDetailsFragment) ref.fragment).isAdded()) {
                    androidx.fragment.app.ListFragment list = (TrainDetailsFragment) ref.fragment;
                    list.ensureList();
                    list.listView.smoothScrollToPosition(position + 1);
                }
                return;
            }
        }
    }
}
