package app.staples.mobile.cfa.widget; public class PlaceFieldView {}
