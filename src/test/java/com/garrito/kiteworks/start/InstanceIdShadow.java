package com.garrito.kiteworks.start;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.util.UUID;

/**
 * Test stand-in for Google Play services' part of the instance id (the host has no Play services, so
 * FirebaseInstanceId.getInstanceId fails there): it answers with this device's push token, made once
 * by the host, as Play services answers on a device.
 */
@Implements(FirebaseInstanceId.class)
public class InstanceIdShadow {

    /** The push token of this device. */
    public static final String TOKEN = "host-" + UUID.randomUUID();

    @RealObject
    private FirebaseInstanceId real;

    @Implementation
    public Task<InstanceIdResult> getInstanceId() {
        String id = real.getId();
        return Tasks.forResult(new InstanceIdResult() {
            @Override public String getId() { return id; }
            @Override public String getToken() { return TOKEN; }
        });
    }
}
