package com.amazon.sos.kinesis

