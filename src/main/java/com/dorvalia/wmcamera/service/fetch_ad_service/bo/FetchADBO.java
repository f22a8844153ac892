/*
 * Holds a decoded response made of an integer code, a message and a nested DataBean, all set and
 * read through plain accessors with no checks. DataBean carries a last_update string and eleven
 * int values, one for each named feature. Unset ints read as 0 and unset strings and objects read
 * as null, so this class cannot tell an absent value from a zero.
 */
package com.dorvalia.wmcamera.service.fetch_ad_service.bo;

public class FetchADBO {

    /**
     * Stays 0 until setCode is called; this class does not treat any value as success or failure.
     */
    private int code;
    private String msg;
    /**
     * Can stay null, in which case getData returns null and toString prints data=null, because
     * string concatenation turns a null reference into "null".
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Concatenation calls DataBean.toString on data, so the output nests the inner object's
        // fields; msg is wrapped in single quotes, and a null msg prints as 'null'.
        return "FetchADBO{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Static nested class, so it can be created without a FetchADBO instance; each setter stores
     * the value as given, with no range or sign check.
     */
    public static class DataBean {

        /**
         * Kept as a raw string; nothing here parses or compares it.
         */
        private String last_update;
        private int prompter;
        private int weathercamera;
        private int timer;
        private int moodiary;
        private int dbmeter;
        private int petdiary;
        /**
         * Capitalised unlike its siblings, yet its accessors are still getScreenRecording and
         * setScreenRecording.
         */
        private int ScreenRecording;
        private int tongxuetimer;
        private int metronome;
        private int gamehelper;
        private int clock;

        public String getLast_update() {
            return last_update;
        }

        public void setLast_update(String last_update) {
            this.last_update = last_update;
        }

        public int getPrompter() {
            return prompter;
        }

        public void setPrompter(int prompter) {
            this.prompter = prompter;
        }

        public int getWeathercamera() {
            return weathercamera;
        }

        public void setWeathercamera(int weathercamera) {
            this.weathercamera = weathercamera;
        }

        public int getTimer() {
            return timer;
        }

        public void setTimer(int timer) {
            this.timer = timer;
        }

        public int getMoodiary() {
            return moodiary;
        }

        public void setMoodiary(int moodiary) {
            this.moodiary = moodiary;
        }

        public int getDbmeter() {
            return dbmeter;
        }

        public void setDbmeter(int dbmeter) {
            this.dbmeter = dbmeter;
        }

        public int getPetdiary() {
            return petdiary;
        }

        public void setPetdiary(int petdiary) {
            this.petdiary = petdiary;
        }

        public int getScreenRecording() {
            return ScreenRecording;
        }

        public void setScreenRecording(int ScreenRecording) {
            this.ScreenRecording = ScreenRecording;
        }

        public int getTongxuetimer() {
            return tongxuetimer;
        }

        public void setTongxuetimer(int tongxuetimer) {
            this.tongxuetimer = tongxuetimer;
        }

        public int getMetronome() {
            return metronome;
        }

        public void setMetronome(int metronome) {
            this.metronome = metronome;
        }

        public int getGamehelper() {
            return gamehelper;
        }

        public void setGamehelper(int gamehelper) {
            this.gamehelper = gamehelper;
        }

        public int getClock() {
            return clock;
        }

        public void setClock(int clock) {
            this.clock = clock;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "last_update='" + last_update + '\'' +
                    ", prompter=" + prompter +
                    ", weathercamera=" + weathercamera +
                    ", timer=" + timer +
                    ", moodiary=" + moodiary +
                    ", dbmeter=" + dbmeter +
                    ", petdiary=" + petdiary +
                    ", ScreenRecording=" + ScreenRecording +
                    ", tongxuetimer=" + tongxuetimer +
                    ", metronome=" + metronome +
                    ", gamehelper=" + gamehelper +
                    ", clock=" + clock +
                    '}';
        }
    }
}
