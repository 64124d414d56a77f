package com.amazon.sos.kinesis.impl
