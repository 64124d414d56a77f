package com.amazon.sos.paging_readiness.usecases
