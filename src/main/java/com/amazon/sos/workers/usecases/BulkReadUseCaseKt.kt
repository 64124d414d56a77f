package com.amazon.sos.workers.usecases
