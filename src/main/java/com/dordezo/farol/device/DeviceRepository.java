package com.dordezo.farol.device;

import com.dordezo.farol.FarolSdk;

import rx.Observable;

import java.util.List;

/**
 * Manages data operations to and from the Farol API, related to Devices ({@link Device})
 */
public class DeviceRepository {

    // region Singleton

    private static DeviceRepository instance;

    // endregion

    // region Fields

    private DeviceService service;

    // endregion

    // region Constructors

    private DeviceRepository() {
        // make service class available
        service = FarolSdk.getInstance().createService(DeviceService.class);
    }

    /**
     * Built lazily on first call, with the service taken from FarolSdk at that moment; every later
     * call shares that one service.
     */
    public static DeviceRepository getInstance() {
        if (instance == null) {
            instance = new DeviceRepository();
        }
        return instance;
    }

    // endregion

    // region Methods

    /**
     * Gets all devices registered by the user
     */
    public Observable<List<Device>> getList() {
        return service.getListAsObservable();
    }

    // endregion

}
