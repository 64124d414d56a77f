package com.amazon.pongpagingdeviceinterface;

/**
 * String constants for device commands. This class cannot be instantiated.
 */
public class DeviceCommand 
{
    /**
     * The command that wipes everything from the device.
     */
    public static final String WIPE = "WIPE";

    private static final String[] values = new String[] { WIPE };
    
    private DeviceCommand() 
    { 
        throw new UnsupportedOperationException(); 
    }
    
    /**
     * Returns the shared array itself, so writes to it affect every caller.
     */
    public static String[] values()
    {
        return values;
    }
}
