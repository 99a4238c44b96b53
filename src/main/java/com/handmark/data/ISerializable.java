/*
 * Contract for objects that write to and read from binary data streams, with versioned reads.
 */
package com.handmark.data;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public interface ISerializable 
{
	boolean Deserialize(DataInputStream stream, int version) throws IOException;

	boolean Serialize(DataOutputStream stream) throws IOException;

}
