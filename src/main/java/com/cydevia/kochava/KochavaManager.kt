package com.cydevia.kochava
