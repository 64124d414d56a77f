package com.amazon.sos.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * User defined `Arn` scalar. This is a scalar that can be used to represent a Arn
 * and has the same format as [software.amazon.awssdk.arns.Arn].
 */
public class Arn {
  public companion object {
    /**
     * Maps the schema scalar Arn to the AWS SDK Arn class by name.
     */
    public val type: CustomScalarType = CustomScalarType(
      name = "Arn",
      className = "software.amazon.awssdk.arns.Arn"
    )
  }
}
