package com.mibetor.dzambhala;

class Utilities {

    Utilities() {

    }

    /**
     * Function to convert milliseconds time to Timer Format
     * Hours:Minutes:Seconds
     */
    String milliSecondsToTimer(long milliseconds) {
        String finalTimerString = "";
        String secondsString   = "";

        // convert total duration into time
        int hours = (int)( milliseconds / (1000*60*60));
        int minutes = (int)(milliseconds % (1000*60*60)) / (1000*60);
        // Minutes are not padded, so 65000 ms gives "1:05" and 3725000 ms gives "1:2:05".
        int seconds = (int) ((milliseconds % (1000*60*60)) % (1000*60) / 1000);

        // Add hours if there
        if (hours > 0) {
            finalTimerString = hours + ":";
        }

        // Prepending 0 to seconds if it is one digit
        if (seconds < 10)
            secondsString = "0" + seconds;
        else
            secondsString = "" + seconds;

        finalTimerString += minutes + ":" + secondsString;

        // return timer string
        return finalTimerString;
    }

    int getProgressPercentage(long currentDuration, long totalDuration) {
        Double percentage = (double) 0;

        // Durations are truncated to whole seconds before dividing, so 1999 ms counts as 1 s. If
        // totalDuration is under 1000 ms, totalSeconds is 0 and the division gives NaN or
        // Infinity, which intValue turns into 0 or Integer.MAX_VALUE.
        long currentSeconds = (int) (currentDuration / 1000);
        long totalSeconds = (int) (totalDuration / 1000);

        // calculating percentage
        percentage =(((double)currentSeconds)/totalSeconds)*100;

        // return percentage
        return percentage.intValue();
    }

    int progressToTimer(int progress, int totalDuration) {
        // Whole seconds are scaled by percent, e.g. progress 50 of 125400 ms gives 125 * 0.5 = 62
        // s, returned as 62000.
        totalDuration = totalDuration / 1000;
        int currentDuration = (int) ((((double)progress) / 100) * totalDuration);

        // return current duration in milliseconds
        return currentDuration * 1000;
    }

}
