// Library-internal roles of app.core.MultiTask from another version, moved out of MultiTask.java:
// types 0-4 (AMap style and search, Camera2 flash, Camera1 facing) and the pending-job default. Nothing
// in the app uses them; kept out of the build (build/excluded-sources.txt). The code is the first
// commit's, less type 5 (the video snapshot that MultiTask.java keeps); only the class name is changed.

package app.core;

import android.content.Context;
import android.graphics.Point;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CaptureRequest;
import android.view.MotionEvent;

import app.component.ServiceHolder;
import app.engine.CameraController;
import app.engine.CameraSession;
import app.runner.ChainedStep;
import app.runner.CompletionListener;
import app.runner.Dispatcher;
import app.runner.ListState;
import app.runner.ListenerEntry;
import app.runner.PendingResult;
import app.runner.Task;
import app.task.ComponentHolder;
import app.task.EngineState;
import app.task.PendingTask;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Flash;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * A Runnable whose run() does one of several jobs chosen by type. target, argument and payload
 * carry that job's inputs, and payload is the only field that can change after construction.
 */
public final class MultiTaskLibraryRoles implements Runnable {
    public final int type;
    public final Object target;
    public final Object argument;
    public Object payload;

    /**
     * payload still holds its default null when the check runs, so a DefaultStyleRequest for
     * styleUrl is always created, with useCache false. The listener goes to target and styleName
     * to argument.
     */
    public MultiTaskLibraryRoles(Context context, com.google.common.base.q_2 listener, String styleUrl, String styleName) {
        type = 0;
        target = listener;
        argument = styleName;
        if (((DefaultStyleRequest) payload) == null) {
            StyleRequest converter = new DefaultStyleRequest(context, styleUrl);
            converter.styleUrl = styleUrl;
            converter.useCache = false;
            payload = converter;
        }
    }

    /**
     * Type 2 keeps the dispatcher, the request and the query; time and extra are not stored.
     */
    public MultiTaskLibraryRoles(RequestDispatcher dispatcher, SearchRequest request, String query, long time, String extra) {
        type = 2;
        target = dispatcher;
        payload = request;
        argument = query;
    }

    /**
     * Stores the four values exactly as given; types 1, 3 and 4 and the default case in run() read
     * their inputs from these fields.
     */
    public MultiTaskLibraryRoles(Object target, int type, Object argument, Object payload) {
        this.type = type;
        this.target = target;
        this.argument = argument;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                // Fetches only when the request has a source. A StyleFetchException is rethrown,
                // but the outer catch logs it, and other exceptions leave result null. Only a
                // style with non-null data is named after argument and passed to the listener's f,
                // so this case never throws out of run().
                try {
                    StyleRequest converter = (DefaultStyleRequest) payload;
                    Object result = null;
                    if (converter != null) {
                        if (converter.source != null) {
                            try {
                                result = converter.fetch();
                            } catch (StyleFetchException e) {
                                HashMap registry = GlobalState.registry;
                                throw e;
                            } catch (Exception e) {
                                HashMap registry = GlobalState.registry;
                            }
                        }
                        StyleData style = (StyleData) result;
                        if (style != null && style.data != null) {
                            style.name = (String) argument;
                            ((com.google.common.base.q_2) target).f(style);
                        }
                    }
                    return;
                } catch (Throwable e) {
                    Logger.error("CustomStyleTask", "download customStyle", e);
                    e.printStackTrace();
                    return;
                }
            case 1:
                focusAtPoint();
                return;
            case 2:
                ((RequestDispatcher) target).dispatch((SearchRequest) payload, (String) argument);
                return;
            // Outside PREVIEW, the repeating request is reapplied only when applyFlash reports a
            // change. In PREVIEW the steps are: set flash OFF, apply the new flash, send one
            // capture, store payload in flash, apply again and restart the repeating request. A
            // CameraAccessException is replaced by the exception from createCameraException.
            case 3:
                CameraSession session = (CameraSession) target;
                Flash flash = (Flash) argument;
                CaptureRequest.Builder builder = session.repeatingRequestBuilder;
                boolean changed = session.applyFlash(builder, flash);
                if (session.stateOrchestrator.currentState == EngineState.PREVIEW) {
                    session.flash = Flash.OFF;
                    session.applyFlash(session.repeatingRequestBuilder, flash);
                    try {
                        session.captureSession.capture(session.repeatingRequestBuilder.build(), null, null);
                        session.flash = (Flash) payload;
                        session.applyFlash(session.repeatingRequestBuilder, flash);
                        session.applyRepeatingRequest();
                        return;
                    } catch (CameraAccessException e) {
                        throw CameraSession.createCameraException(e);
                    }
                } else if (changed) {
                    session.applyRepeatingRequest();
                    return;
                } else {
                    return;
                }
            // When selectCamera accepts the new facing, the controller restarts; otherwise payload
            // is written back to controller.facing.
            case 4:
                CameraController controller = (CameraController) target;
                Facing facing = (Facing) argument;
                if (controller.selectCamera(facing)) {
                    controller.restart();
                    return;
                } else {
                    controller.facing = (Facing) payload;
                    return;
                }
            // Runs a pending job: its callable yields a Task. A finished Task goes straight to
            // handler.d inside a ChainedStep. An unfinished one must be a PendingResult; it gets a
            // listener entry that runs on the handler's dispatcher, then flush() is called.
            default:
                try {
                    ComponentHolder.LOG.log(1, ((PendingTask) argument).name.toUpperCase(), "- Executing.");
                    Task task = (Task) ((PendingTask) argument).callable.call();
                    com.otaliastudios.cameraview.internal.o_2 handler = (com.otaliastudios.cameraview.internal.o_2) payload;
                    ListState listState = new ListState(this, 29);
                    if (task.isComplete()) {
                        handler.d(new ChainedStep(listState, task, 28));
                    } else {
                        Dispatcher dispatcher = handler.d;
                        PendingResult pendingResult = (PendingResult) task;
                        ListenerEntry entry = new ListenerEntry((Executor) dispatcher, (CompletionListener) listState);
                        pendingResult.listeners.add(entry);
                        pendingResult.flush();
                    }
                    return;
                } catch (Exception e_4) {
                    ComponentHolder.LOG.log(1, ((PendingTask) argument).name.toUpperCase(), "- Finished with ERROR.", e_4);
                    if (((PendingTask) argument).dispatchExceptions) {
                        CameraController.handleException(((ComponentHolder) target).callback.engine, e_4, false);
                    }
                    ((PendingTask) argument).completion.setException(e_4);
                    synchronized (((ComponentHolder) target).lock) {
                        ComponentHolder.removeJob((ComponentHolder) target, (PendingTask) argument);
                    }
                    return;
                }
        }
    }

    /**
     * Runs under the lock of the list in argument. The MotionEvent in payload becomes a
     * whole-pixel Point, so x 120.7 gives 120. The Point goes to screenToLngLat of the TaskHandler
     * reached through target, with a ListState wrapping this task. Errors are printed, not thrown.
     */
    private final void focusAtPoint() {
        try {
            synchronized ((List) argument) {
                Adapter adapter = ((TaskExecutor) ((ServiceHolder) ((com.bumptech.glide.manager.r_2) target).d).executor).adapter;
                Point point = new Point((int) ((MotionEvent) payload).getX(), (int) ((MotionEvent) payload).getY());
                ListState listState = new ListState(this, 8);
                try {
                    ((TaskHandler) adapter.target).screenToLngLat(point, listState);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            HashMap registry = GlobalState.registry;
        }
    }
}
